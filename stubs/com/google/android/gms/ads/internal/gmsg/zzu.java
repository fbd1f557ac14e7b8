// Stand-in for the ad SDK's internal message handler com.google.android.gms.ads.internal.gmsg.zzu
// (no registry serves it): a handler called with the sender and the message's parameters.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzu {
    void zza(Object sender, Map params);
}
