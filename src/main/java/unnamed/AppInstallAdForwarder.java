/*
 * Adapts a load callback to the public app-install listener: each loaded delegate is wrapped in a
 * new AppInstallAdImpl and handed to the stored listener.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

@AdComponent
public final class AppInstallAdForwarder extends AppInstallAdListenerBase {
    public final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

    public AppInstallAdForwarder(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(AppInstallAdDelegate delegate) {
        this.listener.onAppInstallAdLoaded(new AppInstallAdImpl(delegate));
    }
}
