package unnamed;

import android.util.Log;

/** Stand-in for the analytics service's event tracker: events go to the log. */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void logEvent(TrackedEvent event) {
        Log.i("EventTracker", event.name + " " + event.attributes);
    }
}
