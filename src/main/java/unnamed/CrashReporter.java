/*
 * Static helpers that send named events to EventTracker after adding the app label, OS release,
 * manufacturer, display language and a root check to them. Each reporting method catches its own
 * exceptions, prints them and passes them to logException, so reporting does not throw back to the
 * caller.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.util.Locale;

/**
 * Reports exceptions and events with device information attached
 */
public class CrashReporter {

    public static void logException(Exception e) {
        // Failures inside CrashLog are only printed, so an Exception raised while logging is not
        // passed to the caller.
        try {
            CrashLog.logException(e);
        } catch (Exception e2){
            e2.printStackTrace();
        }
    }

    /**
     * Obtain the android version and the manufacturer(phone brand) of the device
     */
    public static String[] getDeviceInfo() {
        String[] res = new String[2];
        try {
            String androidVersion = Build.VERSION.RELEASE;
            String deviceName = Build.MANUFACTURER;
            res = new String[]{androidVersion, deviceName};
        } catch (Exception e) {
        }
        // If reading the build fields fails, the two-slot array of nulls is returned, so callers
        // can still index 0 and 1.
        return res;
    }

    /**
     * @param screen - screen whose name is logged as the event
     */
    public static void reportScreen(Screen screen) {
        try {
            EventTracker tracker = EventTracker.getInstance();
            // The event name is the screen's label, for example "EDetector" for EDETECT.
            TrackedEvent event = new TrackedEvent(screen.toString());
            addDeviceInfo(event);
            tracker.logEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * @param event - event that gets the app, OS, manufacturer, language and root attributes
     */
    public static TrackedEvent addDeviceInfo(TrackedEvent event) {
        try {
            String[] info = getDeviceInfo();
            event.putAttribute("App", "1.0.19(com.example.mediaplayer)");
            event.putAttribute("OS", info[0]);
            event.putAttribute("MANUFACTUR", info[1]);
            event.putAttribute("Language", Locale.getDefault().getDisplayLanguage());
            // The root check is stored as the text "true" or "false".
            event.putAttribute("Rooted", String.valueOf(isDeviceRooted()));
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
        // Returns the same event it was given, carrying whatever attributes were added before any
        // failure.
        return event;
    }

    /**
     * Log message with device information attached
     * @param message message to log
     */
    public static void reportMessage(String message) {
       try {
        EventTracker tracker = EventTracker.getInstance();
        TrackedEvent event = new TrackedEvent(message);
        addDeviceInfo(event);
        tracker.logEvent(event);
    } catch (Exception e) {
        e.printStackTrace();
        logException(e);
    }
    }

    public static void sendReport(TrackedEvent event) {
        try {
            EventTracker tracker = EventTracker.getInstance();
            // Unlike the other reporters, this changes an event the caller built before logging
            // it.
            addDeviceInfo(event);
            tracker.logEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    public static boolean isDeviceRooted() {
        // Each directory ends in a slash, so appending su gives a full path such as
        // /system/xbin/su; if any one of them exists, the device counts as rooted.
        String[] paths = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/" };
        for (String path : paths) {
            if (new File(path + "su").exists()) return true;
        }
        return false;
    }

    public enum Screen {
        START("Start"), EDETECT("EDetector"), ABOUT("About");
        public String label ;
        Screen(String label) {
            this.label = label;
        }
        @Override
        public String toString() {
            return label;
        }
    }
}
