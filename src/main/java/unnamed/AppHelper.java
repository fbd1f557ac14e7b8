/*
 * Gives static access to the prefs and random source held by App, one shared WindowHelper, and a
 * main-looper Handler created on first call. prefs and random need App.onCreate to have run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qualelio.vidplay29.App;

import java.util.Random;

/** Static access to the app-wide helpers for code that holds no App reference. */
public class AppHelper {
    private static Handler handler;

    public static Prefs prefs() {
        return App.getInstance().prefs();
    }

    public static Random random() {
        return App.getInstance().random();
    }

    private static final WindowHelper windowHelper = new WindowHelper();

    public static WindowHelper windowHelper() {
        return windowHelper;
    }

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread calls this.
     */
    public static Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
