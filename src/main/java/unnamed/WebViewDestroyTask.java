/*
 * Runnable that destroys its wrapper's web view on whichever thread runs it.
 */
package unnamed;

public final class WebViewDestroyTask implements Runnable {
    public final AdWebViewWrapper wrapper;

    public WebViewDestroyTask(AdWebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        AdWebViewWrapper.getWebView(this.wrapper).destroy();
    }
}
