/*
 * Keeps playback, the time label and the auto-hide timer in step with seek bar drags. A touch sets
 * the activity's scrubbing flag and stops the hide timer, each user change seeks and updates the
 * label, and release restarts the timer.
 */
package unnamed;

import android.widget.SeekBar;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Seeks as the user drags the seek bar; the controls stay up during the drag. */
public class ProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoActivity activity;

    public ProgressListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code, such as progress updates, are skipped so they don't seek the
        // player to where it already is.
        if (!fromUser) return;
        activity.player.seekTo(progress);
        activity.binding.currentTimeText.setText(activity.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.scrubbing = true;
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.scrubbing = false;
        // The full delay restarts from the moment of release, so the controls stay up for DELAY
        // after the last drag.
        activity.handler.postDelayed(activity.hideControlsRunnable, HideControlsTask.DELAY);
    }
}
