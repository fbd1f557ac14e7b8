/*
 * Restarts playback when the resume popup is dismissed, whether a choice was made or the popup was
 * cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** However the resume popup goes away, playback goes on. */
public class PopupTrackListener implements DialogInterface.OnDismissListener {
    public final VideoActivity activity;

    public PopupTrackListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The player may already be gone when the dialog closes, so a null player is skipped.
        if (activity.player != null) activity.player.setPlayWhenReady(true);
    }
}
