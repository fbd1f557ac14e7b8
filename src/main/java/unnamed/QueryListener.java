package unnamed;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** A submitted query opens the search view of the list. */
public class QueryListener implements MaterialSearchView.OnQueryTextListener {
    public final MainActivity activity;

    public QueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.search(query);
        // false lets the search view close itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
