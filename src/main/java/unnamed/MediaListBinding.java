/*
 * Binds the media list layout: a swipe-to-refresh container, the RecyclerView, and two placeholder
 * views, one for no data and one for loading. The id table gives each view a slot, mapBindings
 * fills a five-slot array from the root, and the constructor casts the slots into fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.qualelio.vidplay29.R;

/** Binding of layout/media_list. */
public class MediaListBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.PHNoData, 3);
        sViewsWithIds.put(R.id.PHLoading, 4);
    }

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final View PHNoData;
    public final View PHLoading;

    public MediaListBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private MediaListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        PHNoData = (View) bindings[3];
        PHLoading = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static MediaListBinding inflate(LayoutInflater inflater) {
        // With no parent and attach false, the root gets no layout params from a container, and
        // the caller must add it to one itself.
        return DataBindingUtil.inflate(inflater, R.layout.media_list, null, false);
    }
}
