// Stand-in for the ads SDK's com.google.android.gms.ads.formats.NativeAppInstallAd (play-services-ads
// is not on the class path): the ad type and its loaded-listener; such an ad never loads here.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
