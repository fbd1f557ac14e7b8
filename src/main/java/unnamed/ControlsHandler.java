/*
 * Handler whose messages act on the VideoActivity given at construction: they read and reset its
 * seek target and fade two of its labels. Any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Ends a gesture: message 3 seeks to the drag's target, message 4 fades out the gesture's label. */
public class ControlsHandler extends Handler {
    public final VideoActivity activity;

    public ControlsHandler(VideoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                activity.player.seekTo(activity.seekTarget);
                activity.seekTarget = -1;
                break;
            case 4:
                // Only alpha is animated, so both labels stay in the layout, just transparent,
                // until something raises their alpha again.
                activity.binding.seekInfoText.animate().alpha(0f);
                activity.binding.levelInfoText.animate().alpha(0f);
                break;
        }
    }
}
