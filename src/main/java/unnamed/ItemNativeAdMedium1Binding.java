/*
 * Binds the medium native ad row's six id-bearing views into typed fields, including the ad icon
 * and the container for the ad-choices view, and inflates that layout through DataBindingUtil. The
 * static table gives each id an array slot, mapBindings fills a seven-slot array from the root,
 * and the private constructor casts the slots.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.ads.AdIconView;

import com.qualelio.vidplay29.R;

/** Binding of layout/item_native_ad_medium_1. */
public class ItemNativeAdMedium1Binding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nativeAdIcon, 1);
        sViewsWithIds.put(R.id.nativeAdTitle, 2);
        sViewsWithIds.put(R.id.nativeAdSocialContext, 3);
        sViewsWithIds.put(R.id.nativeAdSponsoredLabel, 4);
        sViewsWithIds.put(R.id.adChoicesContainer, 5);
        sViewsWithIds.put(R.id.nativeAdCallToAction, 6);
    }

    public final AdIconView nativeAdIcon;
    public final TextView nativeAdTitle;
    public final TextView nativeAdSocialContext;
    public final TextView nativeAdSponsoredLabel;
    public final ViewGroup adChoicesContainer;
    public final TextView nativeAdCallToAction;

    public ItemNativeAdMedium1Binding(DataBindingComponent component, View root) {
        // Seven slots: the six ids fill slots 1 to 6, plus slot 0, which has no id entry and is
        // not read here.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private ItemNativeAdMedium1Binding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        nativeAdIcon = (AdIconView) bindings[1];
        nativeAdTitle = (TextView) bindings[2];
        nativeAdSocialContext = (TextView) bindings[3];
        nativeAdSponsoredLabel = (TextView) bindings[4];
        adChoicesContainer = (ViewGroup) bindings[5];
        nativeAdCallToAction = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemNativeAdMedium1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true the row is added to parent at once. With attach false, parent only
        // supplies layout parameters and the caller adds the row itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_native_ad_medium_1, parent, attach);
    }
}
