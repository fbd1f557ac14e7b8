package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** A listener registration on a view's ViewTreeObserver that can take itself off again. */
public abstract class ViewObserverRegistration {
    private final View view;

    public ViewObserverRegistration(View view) {
        this.view = view;
    }

    public abstract void addTo(ViewTreeObserver viewTreeObserver);

    public abstract void removeFrom(ViewTreeObserver viewTreeObserver);

    public void unregister() {
        removeFrom(view.getViewTreeObserver());
    }
}
