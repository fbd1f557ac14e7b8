package unnamed;

import android.content.DialogInterface;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** Closes the resume dialog and keeps the stored choice. */
public class CancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
