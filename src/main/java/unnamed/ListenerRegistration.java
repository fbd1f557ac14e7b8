/*
 * Completion callback that registers the stored listener under the stored event name on the
 * overlay controller once it is available; failure is ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzu;

public final class ListenerRegistration implements CompletionCallback {
    public final String eventName;
    public final zzu listener;

    public ListenerRegistration(OverlayRegistry owner, String eventName, zzu listener) {
        this.eventName = eventName;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    /**
     * The result must be an OverlayController, or the cast throws ClassCastException.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((OverlayController) obj).addListener(this.eventName, this.listener);
    }
}
