/*
 * Runnable that calls zzah.a with its owner, pending request and count while holding the monitor
 * of the object that zzah.a(owner) returns, so the call is serialized with any other code that
 * locks that same object.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzah;

public final class TaskRunnable implements Runnable {

    public final zzah owner;
    public final PendingAdRequest adRequest;
    public final int count;

    public TaskRunnable(zzah owner, PendingAdRequest request, int count) {
        this.owner = owner;
        adRequest = request;
        this.count = count;
    }

    @Override
    public final void run() {
        synchronized (zzah.a(owner)) {
            zzah.a(owner, adRequest, count);
        }
    }
}
