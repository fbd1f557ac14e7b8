package unnamed;

import android.util.Log;

/** Stand-in for the crash reporting service: exceptions go to the log. */
public class CrashLog {
    public static void logException(Exception e) {
        Log.e("CrashLog", "Reported exception", e);
    }
}
