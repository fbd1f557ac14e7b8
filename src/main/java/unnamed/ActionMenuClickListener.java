/*
 * Routes action-mode menu clicks to the activity's current fragment. Delete, move, copy and share
 * pass the item itself to handleMenuItem, while select-all and unselect-all call setSelectAll with
 * true or false.
 */
package unnamed;

import android.view.MenuItem;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.ui.activity.MainActivity;

public class ActionMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public ActionMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
            case R.id.action_move:
            case R.id.action_copy:
            case R.id.action_share:
                activity.currentFragment.handleMenuItem(item);
                break;

            case R.id.action_select_all:
                activity.currentFragment.setSelectAll(true);
                break;

            // Unselect all reuses setSelectAll with false.
            case R.id.action_unselect_all:
                activity.currentFragment.setSelectAll(false);
                break;
        }
        // Returning false for every id, including ids not listed, reports the click as not
        // consumed, so Android may go on to dispatch it elsewhere.
        return false;
    }

}
