package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The platform version, and the user agent the player sends. */
public final class AndroidVersion {
    public static int sdkInt = Build.VERSION.SDK_INT;

    /** "appName/versionName (Linux;Android release)"; the version is "?" if it cannot be read. */
    public static String userAgent(Context context, String appName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return appName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
