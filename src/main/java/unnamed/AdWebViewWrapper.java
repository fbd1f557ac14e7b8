package unnamed;

import android.webkit.WebView;

/** The WebView an ad is shown in. */
public class AdWebViewWrapper {
    private final WebView webView;

    public AdWebViewWrapper(WebView webView) {
        this.webView = webView;
    }

    public static WebView getWebView(AdWebViewWrapper wrapper) {
        return wrapper.webView;
    }
}
