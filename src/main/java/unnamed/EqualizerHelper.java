package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;

/**
 * The player's equalizer on the global output mix, with the enabled flag and band levels kept
 * in preferences. Band levels are millibels, flat (0) until saved; only the first five bands are kept.
 */
public class EqualizerHelper {
    public final SharedPreferences prefs;
    public       Equalizer         equalizer;
    /** Entry 0 holds the number of kept bands; entry i the level of band i - 1. */
    public       int[]             bandLevels = {0};

    public EqualizerHelper(Context context) {
        prefs = context.getSharedPreferences("equalizer", Context.MODE_PRIVATE);
        try {
            equalizer = new Equalizer(0, 0);
        } catch (Exception e) {
            // No equalizer on this device: getEqualizer() stays null.
            e.printStackTrace();
            return;
        }
        int bands = Math.min(equalizer.getNumberOfBands(), 5);
        bandLevels = new int[bands + 1];
        bandLevels[0] = bands;
        for (int i = 0; i < bands; i++) {
            setBandLevel(i, prefs.getInt("band" + i, 0));
        }
        setEnabled(prefs.getBoolean("enabled", false));
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public boolean isEnabled() {
        return equalizer.getEnabled();
    }

    public void setEnabled(boolean enabled) {
        equalizer.setEnabled(enabled);
    }

    public void setBandLevel(int band, int level) {
        equalizer.setBandLevel((short) band, (short) level);
        if (band + 1 < bandLevels.length) bandLevels[band + 1] = level;
    }

    public int[] getBandLevels() {
        return bandLevels;
    }

    public void saveBands() {
        SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", isEnabled());
        for (int i = 1; i < bandLevels.length; i++) editor.putInt("band" + (i - 1), bandLevels[i]);
        editor.apply();
    }

    /** The speed for a speed-menu value: 10 gives 0.5, 20 gives 1.0, 30 gives 1.5. */
    public float rateForIndex(int index) {
        return index / 20f;
    }
}
