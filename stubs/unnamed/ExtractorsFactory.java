package unnamed;

/** Stand-in for the media engine (no registry serves it): the container extractors; MediaPlayer extracts the file itself. */
public class ExtractorsFactory {
}
