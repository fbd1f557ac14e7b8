package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Runs a share; when it fails, tells the user and runs the failure callback. */
public class ShareHelper {
    public static void share(Context context, ShareSuccessCallback success, ShareFailureCallback failure) {
        try {
            success.run();
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(context, "Could not share", Toast.LENGTH_SHORT).show();
            failure.run();
        }
    }
}
