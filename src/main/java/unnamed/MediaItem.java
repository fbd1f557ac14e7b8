/*
 * An immutable holder of eleven parcel values with no behaviour of its own; reading them correctly
 * depends on the constructor's parameter order matching the reader's.
 */
package unnamed;

/** A media item as MediaItemCreator reads it from a tagged parcel (fields 2 to 12 in order). */
public final class MediaItem {
    public final String firstString;
    public final String secondString;
    public final TrackInfo trackInfo;
    public final long firstLong;
    public final boolean flag;
    public final String thirdString;
    public final MediaStatus firstStatus;
    public final long secondLong;
    public final MediaStatus secondStatus;
    public final long thirdLong;
    public final MediaStatus thirdStatus;

    /**
     * Parameter order is field order, so trackInfo is field 4 and thirdStatus is field 12.
     * Swapping two same-typed arguments, such as two longs, still compiles but stores the wrong
     * value.
     */
    public MediaItem(String firstString, String secondString, TrackInfo trackInfo, long firstLong, boolean flag,
                     String thirdString, MediaStatus firstStatus, long secondLong, MediaStatus secondStatus,
                     long thirdLong, MediaStatus thirdStatus) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.trackInfo = trackInfo;
        this.firstLong = firstLong;
        this.flag = flag;
        this.thirdString = thirdString;
        this.firstStatus = firstStatus;
        this.secondLong = secondLong;
        this.secondStatus = secondStatus;
        this.thirdLong = thirdLong;
        this.thirdStatus = thirdStatus;
    }
}
