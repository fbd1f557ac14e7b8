/*
 * Runs at the end of the controls' fade and sets five control views to GONE, unless the controls
 * count as visible again by then.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** When the controls have faded out they are removed, so they take no clicks. */
public class HideControlsListener extends AnimatorListenerAdapter {
    public final VideoActivity activity;

    public HideControlsListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If controlsVisible is set when the fade ends, the views are left as they are.
        if (activity.controlsVisible) return;
        DataBindingBase b = activity.binding;
        for (View v : new View[]{b.lockLayout, b.topControls, b.toolbar, b.bottomControls, b.rotateLayout}) {
            v.setVisibility(View.GONE);
        }
    }
}
