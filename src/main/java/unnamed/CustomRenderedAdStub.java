/*
 * Receiving side of a binder interface: each incoming transaction is matched by its code to one of
 * the abstract ad methods, and any result is written into the reply parcel.
 */
package unnamed;

import android.os.Parcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CustomRenderedAdStub extends BinderStub implements CustomAdContent {
    public CustomRenderedAdStub() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                String text = this.getText();
                // writeNoException goes before the payload, so the caller, which reads the
                // exception marker first, finds success and then the string.
                reply.writeNoException();
                reply.writeString(text);
                break;
            case 2:
                String content = this.getContent();
                reply.writeNoException();
                reply.writeString(content);
                break;
            case 3:
                this.setObjectWrapper(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 4:
                this.recordClick();
                reply.writeNoException();
                break;
            case 5:
                this.recordImpression();
                reply.writeNoException();
                break;
            default:
                // Unknown codes return false, telling the caller that this transaction was not
                // handled here.
                return false;
        }
        return true;
    }
}
