/*
 * Calling side of the native ad image binder interface: each getter sends its own transaction code
 * (1 for the image wrapper, 2 for the URI, 3 for the scale) and reads one value from the reply.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdImageProxy extends BinderProxyBase implements AdImage {
    public NativeAdImageProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public final IObjectWrapper getImageWrapper() {
        Parcel reply = this.transactAndReadReply(1, this.obtainData());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The value is read out before recycle, because a recycled parcel returns to the pool and
        // may be reused.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final Uri getUri() {
        Parcel reply = this.transactAndReadReply(2, this.obtainData());
        Uri uri = ParcelHelper.readParcelable(reply, Uri.CREATOR);
        reply.recycle();
        return uri;
    }

    @Override
    public final double getScale() {
        Parcel reply = this.transactAndReadReply(3, this.obtainData());
        double scale = reply.readDouble();
        reply.recycle();
        return scale;
    }
}
