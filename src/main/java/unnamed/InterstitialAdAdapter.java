/*
 * Relays interstitial ad callbacks to an optional listener. Each of the six overridden callbacks
 * first runs the base class handler and then passes the same arguments to the listener given at
 * construction. The listener is fixed once the adapter is built, and a null listener means events
 * stop at the base class.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.AbstractAdListener;

public class InterstitialAdAdapter extends AbstractAdListener {
    public final AdWrapper adWrapper;
    public final InterstitialAdListener listener;

    public InterstitialAdAdapter(AdWrapper adWrapper, InterstitialAdListener interstitialAdListener) {
        this.adWrapper = adWrapper;
        this.listener = interstitialAdListener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The base handler runs before the listener, so the listener sees each event only after
        // the base class has handled it.
        super.onAdClicked(ad);
        // The null check in every callback lets the adapter be built without a listener and still
        // be registered safely.
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        super.onError(ad, error);
        if (listener != null) {
            listener.onError(ad, error);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        if (listener != null) {
            listener.onInterstitialDismissed(ad);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
        if (listener != null) {
            listener.onInterstitialDisplayed(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        super.onLoggingImpression(ad);
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
    }

}
