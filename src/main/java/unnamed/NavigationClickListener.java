/*
 * Forwards a toolbar click to the activity's current fragment, whose clearSelection call does the
 * work; the activity is fixed at construction.
 */
package unnamed;

import android.view.View;

import com.qualelio.vidplay29.ui.activity.MainActivity;

/** The selection toolbar's back arrow: ends selection mode. */
public class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentFragment.clearSelection();
    }
}
