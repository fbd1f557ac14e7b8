/*
 * Binder interface with a version query and paired add and remove calls, each taking a wrapped
 * object and a tag name, keyed either by a boolean flag and returning an int, or by an integer id
 * and returning a wrapped object. Every call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAdInfoService extends IInterface {

    int getVersion() throws RemoteException;

    int addEntry(IObjectWrapper objectWrapper, String tagName, boolean isUpdated) throws RemoteException;

    int removeEntry(IObjectWrapper objectWrapper, String tagName, boolean isUpdated) throws RemoteException;

    IObjectWrapper addEntryById(IObjectWrapper objectWrapper, String tagName, int id) throws RemoteException;

    IObjectWrapper removeEntryById(IObjectWrapper objectWrapper, String tagName, int id) throws RemoteException;
}
