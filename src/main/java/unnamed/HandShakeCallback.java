/*
 * Receives the store service's handshake answer for a BindManager, and each of the three outcomes
 * first cancels the timeout started before the handshake was sent. A completed handshake is
 * accepted only when the manager's isAllowed check passes. In that case the returned key becomes
 * the encryption key and the result listener is told it is connected.
 */
package unnamed;

import com.onestore.client.BindManager;
import com.onestore.client.iap.BindResult;
import com.onestore.ipc.common.ResultHandShake$Stub;

public class HandShakeCallback extends ResultHandShake$Stub {
    final BindManager manager;

    private HandShakeCallback(BindManager manager) {
        this.manager = manager;
    }

    public HandShakeCallback(BindManager manager, AccessMarker marker) {
        this(manager);
    }

    @Override // com.onestore.ipc.common.ResultHandShake
    public void onCompleted(String signKey) {
        BindManager.b(this.manager).cancelTimeout();
        // isAllowed runs inside this binder callback, so in the OneStore subclasses it checks the
        // uid of the process delivering the answer.
        if (this.manager.isAllowed()) {
            // Turns the received signKey into a public key with the same crypto object and
            // installs it as the encrypt key before onConnected hands the tool out.
            BindManager.j(this.manager).getkey().setEncryptKey(BindManager.j(this.manager).getCrypto().getPublicKey(signKey));
            BindResult result = (BindResult) BindManager.f(this.manager).get();
            if (result != null) {
                result.onConnected(BindManager.a(this.manager), BindManager.j(this.manager));
            }
        } else {
            // A failed check takes the same h-then-i path as onNotAllowed.
            BindManager.h(this.manager);
            BindManager.i(this.manager);
        }
    }

    @Override // com.onestore.ipc.common.ResultHandShake
    public void onNotAllowed() {
        BindManager.b(this.manager).cancelTimeout();
        BindManager.h(this.manager);
        BindManager.i(this.manager);
    }

    @Override // com.onestore.ipc.common.ResultHandShake
    public void onNotPermissionGranted() {
        BindManager.b(this.manager).cancelTimeout();
        BindResult result = (BindResult) BindManager.f(this.manager).get();
        if (result != null) {
            result.onPermissionRequired();
        }
        // Unlike the other failure paths, only BindManager.i runs here, not h.
        BindManager.i(this.manager);
    }
}
