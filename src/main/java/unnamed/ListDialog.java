/*
 * Shows an AlertDialog listing the strings and passes the tapped one, with its index, to the
 * callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

/** A dialog listing items; a tap hands the item and its index to the callback. */
public class ListDialog {

    public interface Callback {
        void onItemSelected(String item, int index);
    }

    public final Context           context;
    public final ArrayList<String> items;
    public final Callback          callback;

    public ListDialog(Context context, ArrayList<String> items, Callback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> callback.onItemSelected(items.get(which), which))
                .show();
    }
}
