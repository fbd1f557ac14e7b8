// Stand-in for the ad SDK's internal ad manager com.google.android.gms.ads.internal.zzw (no registry
// serves it): it only counts the clicks recorded on it.
package com.google.android.gms.ads.internal;

public class zzw {
    public int clicks;

    public void recordClick() {
        clicks++;
    }
}
