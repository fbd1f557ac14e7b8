/*
 * Sizes three spacer views in the player layout: the top one to the status bar height, and the
 * bottom or right one to the navigation bar, depending on where that bar sits.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.qualelio.vidplay29.ui.activity.VideoActivity;

/** Keeps the controls clear of the status bar and of the navigation bar, at the bottom or the side. */
public class LayoutUpdateTask implements Runnable {
    public final VideoActivity activity;

    public LayoutUpdateTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DataBindingBase b       = activity.binding;
        Point           screen  = VideoActivity.getDisplaySize(activity);
        Point           navBar  = VideoActivity.getNavigationBarSize(activity);
        // A bar as tall as the screen but narrower sits at the side. For example, screen 1920x1080
        // with bar 126x1080 gives atSide, so rightSpace is 126 and bottomSpace is 0.
        boolean         atSide  = navBar.x > 0 && navBar.y == screen.y && navBar.x != screen.x;
        setSize(b.statusSpace, -1, activity.getStatusBarHeight());
        setSize(b.bottomSpace, -1, atSide ? 0 : navBar.y);
        setSize(b.rightSpace, atSide ? navBar.x : 0, -1);
    }

    public final void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (width >= 0) lp.width = width;
        if (height >= 0) lp.height = height;
        view.setLayoutParams(lp);
    }
}
