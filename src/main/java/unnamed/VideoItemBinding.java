/*
 * Binds the item_list_view layout: mapBindings fills a seven-slot array, and the constructor casts
 * each slot to its public view field.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;

import com.qualelio.vidplay29.R;

/** Binding of layout/item_list_view. */
public class VideoItemBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The number stored with each id is the slot that view lands in, so slots 1 to 6 follow
        // this table and must match the casts in the constructor.
        sViewsWithIds.put(R.id.lvmain, 1);
        sViewsWithIds.put(R.id.cardview, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.fileInfo, 6);
    }

    public final View overlay;
    public final View lvmain;
    public final CardView cardview;
    public final ImageView thumbnail;
    public final TextView time;
    public final TextView name;
    public final FlexboxLayout fileInfo;

    public VideoItemBinding(DataBindingComponent component, View root) {
        // Seven slots cover the six ids in the table plus slot 0, which has no id entry and
        // becomes overlay.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        overlay = (View) bindings[0];
        lvmain = (View) bindings[1];
        cardview = (CardView) bindings[2];
        thumbnail = (ImageView) bindings[3];
        time = (TextView) bindings[4];
        name = (TextView) bindings[5];
        fileInfo = (FlexboxLayout) bindings[6];
        setRootTag(root);
        // Calling invalidateAll after setRootTag marks every binding dirty, so the first binding
        // pass covers all views.
        invalidateAll();
    }
}
