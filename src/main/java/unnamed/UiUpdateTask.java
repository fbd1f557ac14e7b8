package unnamed;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Brings the shown controls up to date at once, without waiting for the timer's next tick. */
public class UiUpdateTask implements Runnable {
    public final VideoActivity activity;

    public UiUpdateTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new TimerCallback(activity).onTick();
    }
}
