package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** While locked the shown lock button is never auto-hidden, even by a countdown started meanwhile. */
public class LockShowListener extends AnimatorListenerAdapter {
    public final VideoActivity activity;

    public LockShowListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.locked) activity.handler.removeCallbacks(activity.hideControlsRunnable);
    }
}
