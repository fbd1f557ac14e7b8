/*
 * Tints a menu item's icon. Calling mutate gives the wrapped drawable its own state, so the tint
 * does not spread to other users of the same icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

/** Tints a menu item's icon. */
public class TintHelper {
    public static void tint(Context context, MenuItem item, int color) {
        Drawable icon = item.getIcon();
        icon = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTint(icon, color);
        item.setIcon(icon);
    }
}
