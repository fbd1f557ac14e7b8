package unnamed;

/** Stand-in for the media engine (no registry serves it): playback speed and pitch. */
public class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
