/*
 * Binds the folder row's views into typed fields. The id table gives each view a slot, mapBindings
 * fills a four-slot array from the root, and the constructor casts the slots into fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.qualelio.vidplay29.R;

/** Binding of layout/item_folder_view. */
public class FolderItemBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.path, 3);
    }

    public final View fvmain;
    public final View cardView;
    public final TextView name;
    public final TextView path;

    public FolderItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FolderItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        // Slot 0 has no id entry and becomes fvmain; slots 1 to 3 follow the table above.
        fvmain = (View) bindings[0];
        cardView = (View) bindings[1];
        name = (TextView) bindings[2];
        path = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
}
