/*
 * Binder proxy whose single call, saveCallback, hands a ResultIap binder to the remote service
 * under code 1 and waits for it to finish.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.onestore.ipc.iap.ResultIap;
import com.onestore.ipc.iap.SavingCallbackRequestBinder;

public class SavingCallbackRequestBinderProxy implements SavingCallbackRequestBinder {
    private IBinder remote = null;

    public SavingCallbackRequestBinderProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void saveCallback(ResultIap remoteCallback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.SavingCallbackRequestBinder");
            // A null callback is sent as a null binder.
            _data.writeStrongBinder(remoteCallback != null ? remoteCallback.asBinder() : null);
            // Unlike the result proxies, this is a blocking call (flags 0), so readException can
            // rethrow a failure raised by the service before saveCallback returns.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
