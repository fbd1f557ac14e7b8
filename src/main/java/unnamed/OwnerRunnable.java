package unnamed;

import com.google.android.gms.ads.internal.zzx;

/**
 * Runnable that passes the owner's f.zzbsu to the owner's c.
 */
public final class OwnerRunnable implements Runnable {
    public final zzx owner;
    public OwnerRunnable(zzx owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The argument is read when run() executes, not when the runnable is built.
        this.owner.c(this.owner.f.zzbsu);
    }
}
