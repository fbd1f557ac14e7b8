package unnamed;

/** Holds a track, an index and a selection. */
public final class RendererTrackState {
  public Track track;

  public Selection<?> selection;

  /**
   * Until set, index is 0 and track and selection are null.
   */
  public int index;
}
