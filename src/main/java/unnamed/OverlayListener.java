package unnamed;

import com.google.android.gms.ads.internal.overlay.zzd;

/**
 * Listener that notifies the overlay's callback, if one is set.
 */
public final class OverlayListener implements BoolListener {
    public final zzd overlay;
    public OverlayListener(zzd overlay) {
        this.overlay = overlay;
    }
    @Override
    public final void accept(boolean value) {
        // The callback is read on every call, and nothing happens while it is null. The boolean is
        // ignored.
        zY callback = overlay.d;
        if (callback != null) {
            callback.c();
        }
    }
}
