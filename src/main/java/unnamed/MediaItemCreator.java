/*
 * Rebuilds a MediaItem from a safe-parcel encoded Parcel. It reads the object header to find where
 * the object ends, then reads tagged fields until that point and keeps each value by field id. It
 * then checks that the reader stopped exactly at the end and passes the collected values to the
 * MediaItem constructor. Any field missing from the parcel keeps its default of null, 0 or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator (de-serializer) for {@link MediaItem}.
 */
public final class MediaItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and it bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String secondString = null;
        String firstString = null;
        TrackInfo trackInfo = null;
        long firstLong = 0;
        boolean flag = false;
        String thirdString = null;
        MediaStatus firstStatus = null;
        long secondLong = 0;
        MediaStatus secondStatus = null;
        long thirdLong = 0;
        MediaStatus thirdStatus = null;
        // Fields can arrive in any order. Each header carries its own id and size, so the switch
        // can dispatch on the id alone.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // Field 2 goes into firstString, which is the first constructor argument,
                    // while field 3 goes into secondString, the second argument. The declaration
                    // order above does not match this.
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    trackInfo = SafeParcelReader.createParcelable(parcel, header, TrackInfo.CREATOR);
                    break;
                case 5:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    firstStatus = SafeParcelReader.createParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                case 9:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondStatus = SafeParcelReader.createParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                case 11:
                    thirdLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    thirdStatus = SafeParcelReader.createParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                // Ids outside 2 to 12, including 1, are skipped by their encoded size rather than
                // rejected. Example: a parcel holding only fields 2, 5 and 13 yields an item with
                // firstString and firstLong set, with field 13 skipped and everything else at its
                // default.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the position landed exactly on end, so a field that overran the object fails
        // here instead of corrupting later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MediaItem(firstString, secondString, trackInfo, firstLong, flag, thirdString, firstStatus, secondLong, secondStatus, thirdLong, thirdStatus);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a MediaItem array of the requested size, so typed arrays can be read from a
        // parcel.
        return new MediaItem[size];
    }
}
