/*
 * Data binding for item_native_ad. It uses a three-slot bindings array, in which the card view
 * (slot 1) and the native ad layout (slot 2) become fields. Slot 0 is not stored in a field.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import com.facebook.ads.NativeAdLayout;

import com.qualelio.vidplay29.R;

/** Binding of layout/item_native_ad. */
public class AdCardBinding extends PlainBinding {
    /**
     * Id-to-slot map; the size 3 given to mapBindings must exceed its largest index, 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.nativeAdLayout, 2);
    }

    public final MaterialCardView cardView;
    public final NativeAdLayout nativeAdLayout;

    public AdCardBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private AdCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        cardView = (MaterialCardView) bindings[1];
        nativeAdLayout = (NativeAdLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
