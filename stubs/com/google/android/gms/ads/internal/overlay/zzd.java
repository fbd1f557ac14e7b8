// Stand-in for the ad SDK's internal overlay com.google.android.gms.ads.internal.overlay.zzd (no
// registry serves it): it holds the callback d that OverlayListener notifies.
package com.google.android.gms.ads.internal.overlay;

import unnamed.zY;

public class zzd {
    public zY d;
}
