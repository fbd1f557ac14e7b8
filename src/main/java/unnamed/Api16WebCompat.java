/*
 * API 16 variant of the platform helpers that calls View.setBackground and
 * ViewTreeObserver.removeOnGlobalLayoutListener directly, both present from that level, and adds
 * WebView restrictions on top of the base configuration.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;

// Also blocks file URLs from reaching other files or other origins.
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Api16WebCompat extends PlatformCompat {
    @Override
    public final void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public final void removeOnGlobalLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public boolean configureWebSettings(Context context, WebSettings webSettings) {
        // Runs the base configuration first, so the two file-URL settings below are applied last
        // within this method.
        super.configureWebSettings(context, webSettings);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        return true;
    }
}
