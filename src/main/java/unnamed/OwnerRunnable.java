package unnamed;

import com.google.android.gms.ads.internal.zzx;

/**
 * Runnable that passes the owner's f.zzbsu to the owner's c.
 */
public final class OwnerRunnable implements Runnable {
    public final zzx boostReadyEvent;
    public OwnerRunnable(zzx event) {
        boostReadyEvent = event;
    }

    @Override
    public final void run() {
        // The argument is read when run() executes, not when the runnable is built.
        this.boostReadyEvent.c(this.boostReadyEvent.f.zzbsu);
    }
}
