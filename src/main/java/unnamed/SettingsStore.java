package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Write grants the user gave for storage the app cannot write directly (e.g. an SD card). While
 * prefs is empty, files are deleted through their paths.
 */
public class SettingsStore {
    public final Map<String, ?> prefs;

    private SettingsStore(Map<String, ?> prefs) {
        this.prefs = prefs;
    }

    public static SettingsStore get(Context context) {
        return new SettingsStore(context.getSharedPreferences("storage_grants", Context.MODE_PRIVATE).getAll());
    }
}
