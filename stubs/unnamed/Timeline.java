package unnamed;

/** Stand-in for the media engine (no registry serves it): the timeline handed to onTimelineChanged. */
public class Timeline {
}
