// Stand-in for the ad SDK's internal service locator com.google.android.gms.ads.internal.zzbv (no
// registry serves it): zzlh() gives the platform helper for this API level.
package com.google.android.gms.ads.internal;

import unnamed.Api16WebCompat;
import unnamed.PlatformCompat;

public class zzbv {
    private static final PlatformCompat PLATFORM = new Api16WebCompat();

    public static PlatformCompat zzlh() {
        return PLATFORM;
    }
}
