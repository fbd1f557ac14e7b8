/*
 * Binds the item_photo layout's four id-bearing views to typed fields. The static table maps each
 * view id to a slot index, mapBindings fills an array of that many slots from the view tree, and
 * the private constructor casts each slot into its field. It then tags the root and requests a
 * first bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualelio.vidplay29.R;

/** Binding of layout/item_photo. */
public class PhotoItemBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.selectedOverlay, 2);
        sViewsWithIds.put(R.id.caption, 3);
        sViewsWithIds.put(R.id.checkMark, 4);
    }

    public final ImageView image;
    public final View selectedOverlay;
    public final TextView caption;
    public final View checkMark;

    public PhotoItemBinding(DataBindingComponent component, View root) {
        // 5 slots cover indices 0 to 4; the table's largest index is 4, so a new id with a higher
        // index needs a larger count.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private PhotoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        image = (ImageView) bindings[1];
        selectedOverlay = (View) bindings[2];
        caption = (TextView) bindings[3];
        checkMark = (View) bindings[4];
        // setRootTag lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }
}
