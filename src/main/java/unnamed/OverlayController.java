/*
 * Groups listeners into one list per event name, creating each list on first use.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the overlay's message listeners by event name. */
public class OverlayController {
    public final Map<String, List<zzu>> listeners = new HashMap<>();

    public void addListener(String eventName, zzu listener) {
        // A name seen for the first time gets a fresh list; later adds append to it, so duplicates
        // are kept in registration order.
        List<zzu> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventName, list);
        }
        list.add(listener);
    }
}
