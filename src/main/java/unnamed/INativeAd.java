/*
 * Binder interface for a native ad. It exposes text fields, the logo, price and images, and
 * wrapped ad and media objects for display, plus calls that forward click, impression and touch
 * events as bundles, return the video controller and destroy the ad.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface INativeAd extends IInterface {

    String getHeadline();

    String getCallToAction();

    AdImage getLogo();

    String getBody();

    String getAdvertiser();

    boolean performClick(Bundle bundle);

    void reportImpression(Bundle bundle);

    void reportTouchEvent(Bundle bundle);

    VideoControllerBinder getVideoController();

    void destroy();

    PriceInfo getPrice();

    IObjectWrapper getWrappedAd();

    String getMediationAdapterClassName();

    Bundle getExtras();

    IObjectWrapper getWrappedMedia();

    List getImages();
}
