package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/** A NativeAppInstallAd backed by its loaded delegate. */
public class AppInstallAdImpl extends NativeAppInstallAd {
    public final AppInstallAdDelegate delegate;

    public AppInstallAdImpl(AppInstallAdDelegate delegate) {
        this.delegate = delegate;
    }
}
