/*
 * Handles the bind of the store service. On connect it wraps the binder, generates a fresh RSA key
 * pair, starts a timeout and sends a handshake carrying the encoded public key; on disconnect it
 * notifies the result listener and then calls BindManager.g. The handshake's outcome arrives
 * separately through the handshake callback, which cancels the same timeout.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.onestore.client.BindManager;
import com.onestore.client.iap.BindResult;
import com.onestore.crypto.AsymmetryCryptoInterface;
import com.onestore.crypto.AsymmetryCryptoKey;
import com.onestore.crypto.AsymmetryCryptoTool;
import com.onestore.crypto.RSACrypto;
import com.onestore.ipc.iap.RequestBinder$Stub;

import java.security.KeyPair;

public class BindServiceConnection implements ServiceConnection {
    final BindManager manager;

    private BindServiceConnection(BindManager manager) {
        this.manager = manager;
    }

    public BindServiceConnection(BindManager manager, AccessMarker marker) {
        this(manager);
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The wrapped interface is passed to BindManager.a, and the handshake proceeds only if the
        // one-argument BindManager.a then returns non-null.
        BindManager.a(this.manager, RequestBinder$Stub.asInterface(service));
        if (BindManager.a(this.manager) != null) {
            AsymmetryCryptoInterface crypto = RSACrypto.make();
            KeyPair keyPair = crypto.generateKeyPair();
            // The local key object holds only the private key; the handshake callback fills in the
            // peer's key later through setEncryptKey.
            AsymmetryCryptoKey key = new AsymmetryCryptoKey(null, keyPair.getPrivate());
            BindManager.a(this.manager, new AsymmetryCryptoTool(key, crypto));
            try {
                // The timeout starts before the request, so it is already running when the answer
                // comes back. A RemoteException is only printed and does not cancel it.
                BindManager.b(this.manager).startTimeout(10);
                BindManager.a(this.manager).requestHandShake(BindManager.c(this.manager), BindManager.d(this.manager), crypto.getEncodedKey(keyPair.getPublic()), BindManager.e(this.manager));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        // The listener returned by get() may be null, in which case only BindManager.g runs.
        BindResult result = (BindResult) BindManager.f(this.manager).get();
        if (result != null) {
            result.onDisconnected();
        }
        BindManager.g(this.manager);
    }
}
