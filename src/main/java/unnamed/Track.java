package unnamed;

/** A track a renderer plays. */
public class Track {
}
