package unnamed;

/** Stand-in for the media engine (no registry serves it): the player's event callbacks. */
public interface PlayerEvents {

    /** playbackState: 1 idle, 2 buffering, 3 ready, 4 ended. */
    interface Listener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        default void onLoadingChanged(boolean isLoading) {}

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onSeekProcessed() {}

        default void onPlayerError(PlaybackError error) {}

        default void onPositionDiscontinuity(int reason) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    }
}
