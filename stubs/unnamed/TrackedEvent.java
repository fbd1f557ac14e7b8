package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the analytics service's event: a name with string attributes. */
public class TrackedEvent {
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public TrackedEvent(String name) {
        this.name = name;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
