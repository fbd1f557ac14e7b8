/*
 * Handles both buttons of the permission dialog and picks the action by which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.qualelio.vidplay29.ui.activity.SplashActivity;

/** "Re-Try" asks for the storage permission again; "Deny" closes the app. */
public class RetryListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first in both branches, so the dialog is gone before permission is asked again
        // or the activity finishes.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkStoragePermissions();
        } else {
            activity.finish();
        }
    }
}
