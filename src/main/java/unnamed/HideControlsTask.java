package unnamed;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Auto-hide: hides the controls once they have been left alone for DELAY ms. */
public class HideControlsTask implements Runnable {
    public static final long DELAY = 3000;

    public final VideoActivity activity;

    public HideControlsTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideControls();
    }
}
