/*
 * Handles a tap on a native ad view by calling recordClick on the held recorder first, then
 * passing the click to the controller's click handler when one is set.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.zzw;

public final class AdClickListener implements View.OnClickListener {
    public final NativeAdController controller;
    public final zzw adRecorder;

    public AdClickListener(NativeAdController controller, zzw recorder) {
        this.controller = controller;
        this.adRecorder = recorder;
    }

    @Override
    public final void onClick(View view) {
        this.adRecorder.recordClick();
        // The handler is read from the controller at click time, so a handler set after
        // construction is still used.
        AdClickHandler clickHandler = this.controller.clickHandler;
        if (clickHandler != null) {
            clickHandler.handleClick();
        }
    }
}
