package unnamed;

import android.view.View;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** The controls follow the player view: shown when it is shown, hidden when it is hidden. */
public class ControllerVisibilityListener {
    public final VideoActivity activity;

    public ControllerVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    public void onVisibilityChange(int visibility) {
        if (visibility == View.VISIBLE) {
            activity.showControls();
        } else {
            activity.hideControls();
        }
    }
}
