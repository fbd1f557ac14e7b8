/*
 * Wraps SharedPreferences so each setting is read and written under its enum constant's name; for
 * example, RESUME_MODE is stored under the text "RESUME_MODE".
 */
package unnamed;

import android.content.SharedPreferences;

/** Integer settings stored under the names of SortPrefs.SortKeys. */
public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getInt(SortPrefs.SortKeys key, int defaultValue) {
        return preferences.getInt(key.name(), defaultValue);
    }

    public void setInt(SortPrefs.SortKeys key, int value) {
        // apply writes to disk in the background, but the new value can be read at once from the
        // same preferences.
        preferences.edit().putInt(key.name(), value).apply();
    }
}
