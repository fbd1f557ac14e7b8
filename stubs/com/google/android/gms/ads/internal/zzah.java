// Stand-in for the ad SDK's internal request manager com.google.android.gms.ads.internal.zzah (no
// registry serves it): a lock, and a(...) keeps the last request and count it is given.
package com.google.android.gms.ads.internal;

import unnamed.PendingAdRequest;

public class zzah {
    private final Object lock = new Object();
    public PendingAdRequest request;
    public int count;

    public static Object a(zzah owner) {
        return owner.lock;
    }

    public static void a(zzah owner, PendingAdRequest request, int count) {
        owner.request = request;
        owner.count = count;
    }
}
