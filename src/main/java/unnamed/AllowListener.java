package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.qualelio.vidplay29.ui.activity.SplashActivity;

/** "Allow" opens the app's settings page, where storage can be granted; "Deny" closes the app. */
public class AllowListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public AllowListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // onResume checks the permission again once the user comes back.
            activity.waitingForSettings = true;
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } else {
            activity.finish();
        }
    }
}
