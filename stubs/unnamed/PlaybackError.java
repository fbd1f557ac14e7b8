package unnamed;

/** Stand-in for the media engine (no registry serves it): a playback failure, carrying MediaPlayer's error codes. */
public class PlaybackError extends Exception {
    public PlaybackError(int what, int extra) {
        super("MediaPlayer error " + what + ", " + extra);
    }
}
