/*
 * Client-side Binder proxy for the store's RequestBinder interface. Each method writes the
 * interface token and its arguments into a pooled Parcel and transacts with a fixed code: 1
 * handshake, 2 unique id, 3 make intent, 4 command. requestHandShake and requestCommand are
 * one-way and return at once, and their answers arrive through the callback binders they pass.
 * getUniqueId and makeIntent block for a reply and rethrow any remote exception, and every path
 * recycles its Parcels in a finally block.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.onestore.ipc.common.ApiConfigData;
import com.onestore.ipc.common.ResultHandShake;
import com.onestore.ipc.iap.RequestBinder;
import com.onestore.ipc.iap.ResultIap;

public class RequestBinderProxy implements RequestBinder {
    private IBinder remote = null;

    public RequestBinderProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void requestHandShake(String callbackServicePackage, ResultHandShake remoteCallback, String clientPublicKey, ApiConfigData apiConfig) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            // The token must equal the descriptor the remote stub enforces, or the stub rejects
            // the call.
            _data.writeInterfaceToken("com.onestore.ipc.iap.RequestBinder");
            _data.writeString(callbackServicePackage);
            // A null callback is written as a null binder.
            _data.writeStrongBinder(remoteCallback != null ? remoteCallback.asBinder() : null);
            _data.writeString(clientPublicKey);
            // An int presence flag comes before the config: 1 followed by its fields, or 0 alone
            // for null.
            if (apiConfig != null) {
                _data.writeInt(1);
                apiConfig.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flag 1 (FLAG_ONEWAY) sends without waiting, so no reply parcel is needed and remote
            // exceptions never reach this caller.
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public String getUniqueId(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.RequestBinder");
            _data.writeString(packageName);
            this.remote.transact(2, _data, _reply, 0);
            // readException must come before the result is read, so that an exception written by
            // the service is rethrown here.
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public Intent makeIntent(String apiVersion, ResultIap remoteCallback, String clsName) throws RemoteException {
        Intent _result = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.RequestBinder");
            _data.writeString(apiVersion);
            _data.writeStrongBinder(remoteCallback != null ? remoteCallback.asBinder() : null);
            _data.writeString(clsName);
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
            // A 0 flag means the service returned no intent, and the method returns null.
            if (_reply.readInt() != 0) {
                _result = Intent.CREATOR.createFromParcel(_reply);
            }
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void requestCommand(String packageName, ResultIap remoteCallback, String reserved, String jsonData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.onestore.ipc.iap.RequestBinder");
            _data.writeString(packageName);
            _data.writeStrongBinder(remoteCallback != null ? remoteCallback.asBinder() : null);
            _data.writeString(reserved);
            _data.writeString(jsonData);
            // One-way like the handshake; any result arrives through remoteCallback.
            this.remote.transact(4, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
