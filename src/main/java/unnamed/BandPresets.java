package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The store the equalizer panel keeps its presets in. */
public class BandPresets {
    public final SharedPreferences prefs;

    public BandPresets(Context context) {
        prefs = context.getSharedPreferences("band_presets", Context.MODE_PRIVATE);
    }
}
