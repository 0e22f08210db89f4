/*
 * Binder interface that delivers a Bundle; each call may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleListener extends IInterface {
    void sendBundle(Bundle bundle)
            throws RemoteException;
}
