/*
 * The bindings come from one pass of mapBindings over the inflated view tree. It fills a 12-slot
 * array, using sViewsWithIds to place each id's view at its index, and the private constructor
 * then casts slots 1 to 11 into fields. Slot 0 has no id in the table and no field here.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualelio.vidplay29.R;

/** Binding of layout/dialog_delete. */
public class DialogDeleteBinding extends PlainBinding {
    /**
     * Maps each view id to its slot in the bindings array; these indices must match the ones the
     * private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.groupConfirm, 2);
        sViewsWithIds.put(R.id.mdContent, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
        sViewsWithIds.put(R.id.groupDelete, 6);
        sViewsWithIds.put(R.id.numberProgressBar, 7);
        sViewsWithIds.put(R.id.txtPercentage, 8);
        sViewsWithIds.put(R.id.txtProgress, 9);
        sViewsWithIds.put(R.id.groupFinish, 10);
        sViewsWithIds.put(R.id.btn_delete_finish, 11);
    }

    public final TextView txtTitle;
    public final View groupConfirm;
    public final TextView mdContent;
    public final View btnCancel;
    public final View btnOk;
    public final View groupDelete;
    public final ProgressBar numberProgressBar;
    public final TextView txtPercentage;
    public final TextView txtProgress;
    public final View groupFinish;
    public final View btnDeleteFinish;

    public DialogDeleteBinding(DataBindingComponent component, View root) {
        // 12 is the array size, one more than the highest slot, 11.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private DialogDeleteBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        txtTitle = (TextView) bindings[1];
        groupConfirm = (View) bindings[2];
        mdContent = (TextView) bindings[3];
        btnCancel = (View) bindings[4];
        btnOk = (View) bindings[5];
        groupDelete = (View) bindings[6];
        numberProgressBar = (ProgressBar) bindings[7];
        txtPercentage = (TextView) bindings[8];
        txtProgress = (TextView) bindings[9];
        groupFinish = (View) bindings[10];
        btnDeleteFinish = (View) bindings[11];
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks all bindings dirty, so the first pending-bindings pass runs for this layout.
        invalidateAll();
    }

    public static DialogDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout parameters, and the caller must
        // add the returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete, parent, false);
    }
}
