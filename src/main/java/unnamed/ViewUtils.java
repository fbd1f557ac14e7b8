/*
 * Sets a view's visibility: GONE drops it from layout, while INVISIBLE keeps its space. goneIf and
 * visibleIf take opposite flags for the same two states, and invisibleIf never yields GONE.
 */
package unnamed;

import android.view.View;

/** Visibility helpers. */
public class ViewUtils {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void invisibleIf(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static void goneIf(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void visibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
