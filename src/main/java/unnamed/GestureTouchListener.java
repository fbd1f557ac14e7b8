/*
 * Passes every touch on the player view to a gesture detector. When the finger lifts or the
 * gesture is cancelled, it asks the activity to schedule a seek update.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Feeds touches to the gesture detector and ends the gesture when the finger lifts. */
public class GestureTouchListener implements View.OnTouchListener {
    public final VideoActivity   activity;
    public final GestureDetector detector;

    public GestureTouchListener(VideoActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activity.scheduleSeekUpdate();
        // Returning true claims the whole touch sequence, so later move and up events keep
        // arriving here.
        return true;
    }
}
