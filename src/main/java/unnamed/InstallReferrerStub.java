/*
 * A Binder stub that registers itself under the install referrer service interface descriptor and
 * returns itself as its binder. For incoming transactions it hands codes above 16777215 to
 * Binder's own handling first and checks the interface token on all other codes. It then passes
 * every code that is still unhandled to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerStub extends Binder implements IInterface {
   public InstallReferrerStub() {
      this.attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
   }

   public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
      throw null;
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // 16777215 is IBinder.LAST_CALL_TRANSACTION; a higher code that Binder does not handle still
      // falls through to dispatchTransaction.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // Rejects a parcel whose interface token does not match the descriptor attached in the
         // constructor.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.dispatchTransaction(code, data, reply);
   }
}
