package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface that builds an ad binder from the wrapped info and request.
 */
public interface AdCreator extends IInterface {
    IBinder createAdBinder(QH adInfos, AdRequestInfo query, int i);
}
