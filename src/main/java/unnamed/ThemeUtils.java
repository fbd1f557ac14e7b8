/*
 * Returns the int data of an attribute resolved in the context's current theme, following
 * references because resolveRefs is true.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Reads colours from the current theme. */
public class ThemeUtils {
    public static int resolveAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
