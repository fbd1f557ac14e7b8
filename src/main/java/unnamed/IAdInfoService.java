package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Cross-process interface. Every call can fail with RemoteException when the binder link breaks.
 */
public interface IAdInfoService extends IInterface {

    int getVersion() throws RemoteException;

    int addEntry(WrappedObject objectWrapper, String tagName, boolean isUpdated) throws RemoteException;

    int removeEntry(WrappedObject objectWrapper, String tagName, boolean isUpdated) throws RemoteException;

    /**
     * The id variants return a wrapped object rather than an int.
     */
    WrappedObject addEntryById(WrappedObject objectWrapper, String tagName, int id) throws RemoteException;

    WrappedObject removeEntryById(WrappedObject objectWrapper, String tagName, int id) throws RemoteException;
}
