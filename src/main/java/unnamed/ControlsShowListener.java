/*
 * Animator listener bound to one VideoActivity; it uses that activity's visibility flag, handler
 * and hide runnable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** When the controls have faded in, the auto-hide countdown starts. */
public class ControlsShowListener extends AnimatorListenerAdapter {
    public final VideoActivity activity;

    public ControlsShowListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the controls were hidden before the fade-in ended, no countdown is scheduled.
        if (!activity.controlsVisible) return;
        // Removing first leaves at most one pending hide, so each fade-in restarts the countdown
        // instead of stacking hides.
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
        activity.handler.postDelayed(activity.hideControlsRunnable, HideControlsTask.DELAY);
    }
}
