package unnamed;

import android.support.v4.app.FragmentManager;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.ui.activity.MainActivity;

/** After a pop, points currentFragment at the fragment shown again and sets the home button. */
public class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manager = activity.getSupportFragmentManager();
        activity.currentFragment = (MediaListFragment) manager.findFragmentById(R.id.container);
        activity.setHomeButtonEnabled(manager.getBackStackEntryCount() > 0);
    }
}
