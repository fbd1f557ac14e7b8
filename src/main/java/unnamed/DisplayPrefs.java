package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualelio.vidplay29.App;

/**
 * Which info chips list rows show, as bits: 0x08 info, 0x10 folder, 0x20 size, 0x40 date. Set by
 * FieldsDialog, read when rows are bound.
 */
public class DisplayPrefs {
    public static final DisplayPrefs instance = new DisplayPrefs();

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("display", Context.MODE_PRIVATE);
    }

    public int fileInfoFlags() {
        return prefs().getInt("fileInfoFlags", 0x08 | 0x10 | 0x20 | 0x40);
    }

    public void setFileInfoFlags(int flags) {
        prefs().edit().putInt("fileInfoFlags", flags).apply();
    }
}
