package unnamed;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** While the search view is open the main toolbar is hidden under it. */
public class SearchViewListener implements MaterialSearchView.SearchViewListener {
    public final MainActivity activity;

    public SearchViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchViewShown() {
        activity.binding.toolbar.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void onSearchViewClosed() {
        activity.binding.toolbar.setVisibility(android.view.View.VISIBLE);
    }
}
