package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;

/** View and web calls that differ by API level; this base uses the calls older than API 16. */
public class PlatformCompat {
    @SuppressWarnings("deprecation")
    public void setBackground(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    @SuppressWarnings("deprecation")
    public void removeOnGlobalLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        viewTreeObserver.removeGlobalOnLayoutListener(listener);
    }

    /** Before API 16 there is nothing to restrict: returns false, leaving the settings as they are. */
    public boolean configureWebSettings(Context context, WebSettings webSettings) {
        return false;
    }
}
