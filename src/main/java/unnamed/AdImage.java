package unnamed;

import android.net.Uri;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A native ad's image: the wrapped drawable, its uri and its scale. */
public interface AdImage {
    IObjectWrapper getImageWrapper();

    Uri getUri();

    double getScale();
}
