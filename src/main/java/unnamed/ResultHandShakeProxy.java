/*
 * Binder proxy that sends handshake outcomes to a remote ResultHandShake. Code 1 carries
 * onCompleted with its key string, code 2 onNotAllowed and code 3 onNotPermissionGranted. Every
 * call is one-way, so it writes only the interface token and arguments and returns without
 * waiting.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.onestore.ipc.common.ResultHandShake;

public class ResultHandShakeProxy implements ResultHandShake {
    private IBinder remote = null;

    public ResultHandShakeProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onCompleted(String encryptSignKey) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.common.ResultHandShake");
            _data.writeString(encryptSignKey);
            // Flag 1 marks the transaction one-way, which is why a null reply parcel is allowed.
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public void onNotAllowed() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.common.ResultHandShake");
            // The transaction code alone tells the receiver which outcome this is; nothing follows
            // the token.
            this.remote.transact(2, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public void onNotPermissionGranted() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.common.ResultHandShake");
            this.remote.transact(3, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
