/*
 * Static cache of two native banner ads, one per placement name. Each is built on first request
 * and rebuilt on reload, and the ad it replaces is destroyed. Both ads share one load listener,
 * which passes each loaded banner to every registered AdsLoadedListener as the first argument,
 * with the second always null; load errors go to the crash reporter. The unified native ad getters
 * return null. release destroys both ads and clears the listeners, so listeners must register
 * again after it.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.qualelio.vidplay29.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list's native ads: two Audience Network banner ads, loaded on first use, and two
 * unified native ads, which the ad service stand-in never delivers. Listeners hear of each banner
 * ad that finishes loading.
 */
public class AdManager {

    public interface AdsLoadedListener {
        void onAdsLoaded(NativeBannerAd first, UnifiedNativeAd second);
    }

    private static final String FIRST_PLACEMENT = "native_banner_1";
    private static final String SECOND_PLACEMENT = "native_banner_2";

    private static final List<AdsLoadedListener> listeners = new ArrayList<>();
    private static NativeBannerAd first;
    private static NativeBannerAd second;

    private static final NativeAdListener loadListener = new NativeAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            // Iterates over a copy, so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (AdsLoadedListener listener : new ArrayList<>(listeners)) {
                // Both placements report through this one callback, so a listener learns which ad
                // loaded only from the ad passed in.
                listener.onAdsLoaded((NativeBannerAd) ad, null);
            }
        }

        @Override
        public void onError(Ad ad, AdError error) {
            CrashReporter.reportMessage("Native banner ad: " + error.getErrorMessage());
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    /**
     * The old ad is destroyed before its replacement is created. The new ad is returned while it
     * is still loading, and loadListener hears when it finishes.
     */
    private static NativeBannerAd load(Context context, NativeBannerAd old, String placement) {
        if (old != null) old.destroy();
        NativeBannerAd ad = new NativeBannerAd(context, placement);
        ad.setAdListener(loadListener);
        ad.loadAd();
        return ad;
    }

    public static void addListener(AdsLoadedListener listener) {
        listeners.add(listener);
    }

    public static NativeBannerAd firstNativeBannerAd() {
        // First use loads with the application context, and the ad returned may not have finished
        // loading yet.
        if (first == null) first = load(App.getInstance(), null, FIRST_PLACEMENT);
        return first;
    }

    public static NativeBannerAd secondNativeBannerAd() {
        if (second == null) second = load(App.getInstance(), null, SECOND_PLACEMENT);
        return second;
    }

    public static void reloadFirstNativeBannerAd(AppBaseActivity activity) {
        // A reload uses the activity as context, unlike the first-use path.
        first = load(activity, first, FIRST_PLACEMENT);
    }

    public static void reloadSecondNativeBannerAd(AppBaseActivity activity) {
        second = load(activity, second, SECOND_PLACEMENT);
    }

    public static UnifiedNativeAd firstUnifiedNativeAd() {
        return null;
    }

    public static UnifiedNativeAd secondUnifiedNativeAd() {
        return null;
    }

    /** Destroys the banner ads and drops the listeners. */
    public static void release() {
        if (first != null) first.destroy();
        if (second != null) second.destroy();
        first = null;
        second = null;
        listeners.clear();
    }
}
