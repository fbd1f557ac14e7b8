package unnamed;

import android.media.MediaFormat;

/** Stand-in for the media engine (no registry serves it): a group of tracks; here one MediaPlayer track, by its index in MediaPlayer.getTrackInfo(). */
public class TrackGroup {
    public final int         length = 1;
    public final int         trackIndex;
    public final MediaFormat format;

    public TrackGroup(int trackIndex, MediaFormat format) {
        this.trackIndex = trackIndex;
        this.format = format;
    }

    public MediaFormat getFormat(int index) {
        return format;
    }
}
