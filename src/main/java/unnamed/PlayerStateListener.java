/*
 * Sets the maximum of the seek bar and the bottom progress bar to the player's duration each time
 * the playback state becomes 3.
 */
package unnamed;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Once the player is ready the progress bars span its duration. */
public class PlayerStateListener implements PlayerEvents.Listener {
    public final VideoActivity activity;

    public PlayerStateListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Every other state is ignored, so the bars keep their old maximum until state 3 comes
        // again.
        if (playbackState != 3) return;
        // The long duration is narrowed to int because setMax takes an int; both bars then share
        // this one scale.
        int duration = (int) activity.player.getDuration();
        activity.binding.seekBar.setMax(duration);
        activity.binding.bottomProgress.setMax(duration);
    }
}
