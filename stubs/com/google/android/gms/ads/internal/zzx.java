// Stand-in for the ad SDK's internal manager com.google.android.gms.ads.internal.zzx (no registry
// serves it): c(value) keeps the value it is handed; f holds the current value zzbsu.
package com.google.android.gms.ads.internal;

public class zzx {
    public final State f = new State();
    public Object handled;

    public void c(Object value) {
        handled = value;
    }

    public static class State {
        public Object zzbsu;
    }
}
