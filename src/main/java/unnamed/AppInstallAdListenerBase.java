package unnamed;

/** Told when an app-install ad has loaded. */
public abstract class AppInstallAdListenerBase {
    public abstract void onAdLoaded(AppInstallAdDelegate delegate);
}
