package unnamed;

import android.media.MediaFormat;

/**
 * Stand-in for the media engine (no registry serves it): a group of tracks of one kind, each by
 * its index in MediaPlayer.getTrackInfo() and its format.
 */
public class TrackGroup {
    public final int           length;
    public final int[]         trackIndexes;
    public final MediaFormat[] formats;

    public TrackGroup(int[] trackIndexes, MediaFormat[] formats) {
        this.trackIndexes = trackIndexes;
        this.formats = formats;
        length = formats.length;
    }

    public MediaFormat getFormat(int index) {
        return formats[index];
    }
}
