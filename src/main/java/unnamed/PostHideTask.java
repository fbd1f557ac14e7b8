package unnamed;

import android.view.View;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** After the controls are hidden: no auto-hide is pending and the system bars go away too. */
public class PostHideTask implements Runnable {
    public final VideoActivity activity;

    public PostHideTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
