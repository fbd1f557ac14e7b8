// Stand-in for the ad service's com.google.android.gms.ads.formats.UnifiedNativeAd (not served by
// any registry): the assets of a loaded native ad. No ad ever loads here, so no instance exists.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {

    /** An image asset of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getBody();

    public abstract String getAdvertiser();
}
