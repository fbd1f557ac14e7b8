package unnamed;

/** Stand-in for the media engine (no registry serves it): the selections handed to onTracksChanged. */
public class TrackSelectionArray {
}
