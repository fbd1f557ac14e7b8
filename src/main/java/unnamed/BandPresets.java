package unnamed;

import android.content.Context;

/** The equalizer panel's presets: the panel lists the equalizer's own, so nothing is kept here. */
public class BandPresets {
    public BandPresets(Context context) {
    }
}
