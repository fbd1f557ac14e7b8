/*
 * Binder interface with one call that returns an ad binder built from a wrapped object, request
 * info and an int.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdCreator extends IInterface {
    IBinder createAdBinder(IObjectWrapper adInfos, AdRequestInfo query, int i);
}
