/*
 * Binder proxy that sends an asset-cache fetch to a remote service: fetchAssets writes the request
 * and then the callback into a parcel and sends it as transaction 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client for caching assets */

public final class HttpAssetsCacheProxy extends BinderProxyBase implements IAssetsCache {

    public HttpAssetsCacheProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
    }

    @Override
    public final void fetchAssets(CacheRequest request, CacheCallback callback) throws RemoteException {
        Parcel parcel = obtainData();
        // The remote side reads fields in write order, so the request must stay ahead of the
        // callback.
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeInterface(parcel, callback);
        transact(2, parcel);
    }
}
