/*
 * Builds a fresh two-item dialog on each show, titled with the stored title, and passes the tapped
 * item's index to the listener. The dismiss listener attached before showing runs however the
 * dialog closes. Listener, track listener and title must be set before show, because they are read
 * only at show time or on a click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qualelio.vidplay29.R;

/** Asks whether to resume a video from its saved position or to start it over. */
public class PopupHelper implements DialogInterface.OnClickListener {

    /** which: 0 resume, 1 start over. */
    public interface Listener {
        void onChoice(int which);
    }

    public final Context            context;
    public       AlertDialog        dialog;
    public       Listener           listener;
    public       PopupTrackListener trackListener;
    public       CharSequence       title;

    public PopupHelper(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        // Stays false before the first show, because the dialog is created only there.
        return dialog != null && dialog.isShowing();
    }

    public void setTrackListener(PopupTrackListener trackListener) {
        this.trackListener = trackListener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The title of the video asked about. */
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void show() {
        // The item order fixes the index handed on: 0 is resume and 1 is start over.
        CharSequence[] items = {context.getString(R.string.video_resume), context.getString(R.string.video_start_over)};
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, this).create();
        dialog.setOnDismissListener(trackListener);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // The tapped row index goes to the listener unchanged, so the listener must be set before
        // show.
        listener.onChoice(which);
    }
}
