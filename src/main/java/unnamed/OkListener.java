package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** Stores the checked resume choice: row 0 is mode 1 (resume), 1 is 2 (start over), 2 is 3 (ask). */
public class OkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        AppHelper.prefs().setInt(SortPrefs.SortKeys.RESUME_MODE, checked + 1);
        dialog.dismiss();
    }
}
