/*
 * Data binding for the activity_main layout. mapBindings walks the inflated tree into a six-slot
 * array: index 0 holds the tagged root, and 1 to 5 hold the views whose ids are listed in
 * sViewsWithIds. The private constructor then casts each slot into a typed field.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.qualelio.vidplay29.R;

/** Binding for activity_main: slot 0 is the root, 1 to 5 are views with ids. */
public class ActivityMainBinding extends PlainBinding {
    /**
     * Maps view id to slot index; each index must stay below the array size of 6 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.selectionToolbar, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
    }

    public final View rootLayout;
    public final Toolbar toolbar;
    public final Toolbar selectionToolbar;
    public final MaterialSearchView searchView;
    public final ProgressBar progressBar;
    public final FrameLayout adContainer;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        rootLayout = (View) bindings[0];
        toolbar = (Toolbar) bindings[1];
        selectionToolbar = (Toolbar) bindings[2];
        searchView = (MaterialSearchView) bindings[3];
        progressBar = (ProgressBar) bindings[4];
        adContainer = (FrameLayout) bindings[5];
        // Clears the layout tag that the mapper read from this view, before setRootTag is applied
        // to the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
