package unnamed;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Shows the player's position and duration in the time texts and progress bars. */
public class TimerCallback {
    public final VideoActivity activity;

    public TimerCallback(VideoActivity activity) {
        this.activity = activity;
    }

    public void onTick() {
        Player player = activity.player;
        if (player == null) return;
        long position = player.getCurrentPosition();
        activity.binding.currentTimeText.setText(activity.formatTime(position));
        activity.binding.totalTimeText.setText(activity.formatTime(player.getDuration()));
        // While the user drags the seek bar it shows the drag, not the player.
        if (!activity.scrubbing) activity.binding.seekBar.setProgress((int) position);
        activity.binding.bottomProgress.setProgress((int) position);
    }
}
