/*
 * Registers itself on a view's tree observer in place of the real layout listener and forwards
 * each layout pass to it. The observer then holds only this wrapper strongly, so the real listener
 * can still be garbage-collected.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.zzbv;

import java.lang.ref.WeakReference;

// Holds the listener weakly and unregisters itself once it is gone.
@AdComponent
public final class WeakGlobalLayoutListener extends ViewObserverRegistration implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void addTo(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    @Override
    public final void removeFrom(ViewTreeObserver viewTreeObserver) {
        // Removal is delegated to the object that zzbv.zzlh() returns, passing it the observer and
        // this wrapper.
        zzbv.zzlh().removeOnGlobalLayoutListener(viewTreeObserver, this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = listenerRef.get();
        if (onGlobalLayoutListener != null) {
            onGlobalLayoutListener.onGlobalLayout();
        } else {
            unregister();
        }
    }
}
