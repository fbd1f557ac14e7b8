package unnamed;

import android.os.RemoteException;

/** Fetches cached HTTP assets for a request and reports to the callback. */
public interface IAssetsCache {
    void fetchAssets(CacheRequest request, CacheCallback callback) throws RemoteException;
}
