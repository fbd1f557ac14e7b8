/*
 * Applies a picked theme style to MainActivity, refreshes the app's shared colorPrimary value and
 * recolours both toolbars from it; it also refreshes the list if one is shown.
 */
package unnamed;

import com.qualelio.vidplay29.R;
import com.qualelio.vidplay29.ui.activity.MainActivity;

/** Applies the theme picked in ThemeDialog to the main screen and its list. */
public class ThemeSelectedListener {
    public final MainActivity activity;

    public ThemeSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onThemeSelected(int styleRes) {
        // Passing force true lets the style override attributes already set; this must come before
        // the colour is resolved, or the old colour would be read.
        activity.getTheme().applyStyle(styleRes, true);
        activity.resolveThemeAttribute(activity.app.theme(), R.attr.colorPrimary);
        activity.binding.toolbar.setBackgroundColor(activity.app.theme().data);
        activity.binding.selectionToolbar.setBackgroundColor(activity.app.theme().data);
        if (activity.currentFragment != null) activity.currentFragment.startRefresh();
    }
}
