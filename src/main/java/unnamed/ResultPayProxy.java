/*
 * Binder proxy for a remote ResultPay listener. onResult sends JSON under code 1 and onCancel
 * sends only the token under code 2, both one-way, so neither waits for the receiver.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.onestore.ipc.iap.ResultPay;

public class ResultPayProxy implements ResultPay {
    private IBinder remote = null;

    public ResultPayProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onResult(String jsonData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.ResultPay");
            _data.writeString(jsonData);
            // Flag 1 is FLAG_ONEWAY, and the reply parcel is null because nothing comes back.
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public void onCancel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.ResultPay");
            // A cancel carries no payload; the transaction code is what distinguishes it from a
            // result.
            this.remote.transact(2, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
