package unnamed;

import android.util.Log;

/** Log output of the ad code. */
public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
