package unnamed;

/** Stand-in for the media engine (no registry serves it): the track groups of one renderer. */
public class TrackGroupArray {
    public final int          length;
    public final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
