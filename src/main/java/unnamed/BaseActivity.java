package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

import java.util.ArrayList;

/** Activity base the media list works against: theme colour, deleting and sharing files. */
public class BaseActivity extends AppBaseActivity {

    /** Resolves the theme attribute attr into value. */
    public void resolveThemeAttribute(TypedValue value, int attr) {
        getTheme().resolveAttribute(attr, value, true);
    }

    /**
     * Asks in the callback's DeleteDialog; the callback deletes the files once the user confirms.
     * baseFolder is the folder of the files when the app may write there directly, so no further
     * grant is needed before the dialog shows.
     */
    public void deleteAll(String baseFolder, DeleteConfirmCallback callback) {
        callback.dialog.setOnConfirmListener(callback);
        callback.dialog.show(true);
    }

    /** Offers the files to other apps: one with ACTION_SEND, more with ACTION_SEND_MULTIPLE. */
    public void shareFiles(ArrayList<Uri> uris) {
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
