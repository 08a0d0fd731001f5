/*
 * Binder proxy for a remote ResultIap listener. It delivers onError as code 1 with the request
 * code, numeric code and JSON, and onResponse as code 2 with JSON alone; both calls are one-way.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.onestore.ipc.iap.ResultIap;

public class ResultIapProxy implements ResultIap {
    private IBinder remote = null;

    public ResultIapProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onError(String requestCode, int code, String jsonData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.ResultIap");
            // The arguments must be written in the order the receiving side reads them:
            // requestCode, code, jsonData.
            _data.writeString(requestCode);
            _data.writeInt(code);
            _data.writeString(jsonData);
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public void onResponse(String jsonData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.ResultIap");
            _data.writeString(jsonData);
            // Because delivery is one-way, failures on the receiving side are not reported back to
            // the caller.
            this.remote.transact(2, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
