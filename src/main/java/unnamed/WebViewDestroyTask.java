package unnamed;

/**
 * WebView calls, destroy included, must run on the thread that created the view.
 */
public final class WebViewDestroyTask implements Runnable {
    public final AdWebViewWrapper webView;

    public WebViewDestroyTask(AdWebViewWrapper webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        AdWebViewWrapper.getWebView(this.webView).destroy();
    }
}
