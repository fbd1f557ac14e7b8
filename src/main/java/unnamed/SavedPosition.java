/*
 * Stores one string per key in SharedPreferences, with each write applied in the background. get
 * wraps a found value in an Entry and returns null when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

/** Playback positions (ms, as text) kept per video Uri. */
public class SavedPosition {
    public final SharedPreferences prefs;

    public SavedPosition(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public Entry get(String key) {
        String value = prefs.getString(key, null);
        return value == null ? null : new Entry(value);
    }

    /**
     * Each put or remove commits its own edit; several changes are not batched together.
     */
    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Entry only carries the stored text; callers turn it into a position themselves.
     */
    public static class Entry {
        public final String value;

        public Entry(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
