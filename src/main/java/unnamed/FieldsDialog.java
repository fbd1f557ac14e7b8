/*
 * Shows a multi-choice dialog with one box per info chip, seeded from the stored flags. Ticks only
 * change a local array; OK writes them back as bits and refreshes the current list fragment when
 * the host is MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.ui.activity.MainActivity;

/** Lets the user pick the info chips shown on list rows (DisplayPrefs bits). */
public class FieldsDialog {
    private static final String[] NAMES = {"Info", "Folder", "Size", "Date"};
    private static final int[] BITS = {0x08, 0x10, 0x20, 0x40};

    public static void show(final Activity activity) {
        int flags = DisplayPrefs.instance.fileInfoFlags();
        // Shared by the tick listener and the OK handler. Cancel just drops it, so nothing is
        // stored.
        final boolean[] checked = new boolean[BITS.length];
        // NAMES and BITS are parallel: index 2 is "Size" and 0x20.
        for (int i = 0; i < BITS.length; i++) checked[i] = (flags & BITS[i]) != 0;
        new AlertDialog.Builder(activity)
                .setTitle("Fields")
                .setMultiChoiceItems(NAMES, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Flags are read again and only the four chip bits change, so any other
                        // stored bit survives. For example, with 0x78 stored and Size unticked,
                        // 0x78 & ~0x20 gives 0x58.
                        int flags = DisplayPrefs.instance.fileInfoFlags();
                        for (int i = 0; i < BITS.length; i++) {
                            flags = checked[i] ? flags | BITS[i] : flags & ~BITS[i];
                        }
                        DisplayPrefs.instance.setFileInfoFlags(flags);
                        // Rows read the bits when bound, so the shown list is rebuilt.
                        if (activity instanceof MainActivity && ((MainActivity) activity).currentFragment != null) {
                            ((MainActivity) activity).currentFragment.startRefresh();
                        }
                    }
                })
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }
}
