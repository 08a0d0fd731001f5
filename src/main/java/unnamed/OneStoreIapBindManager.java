/*
 * BindManager for the store's IapService, built the same way as the free-pass variant but
 * targeting a different service class and action. bindService resolves the explicit intent before
 * binding and throws ServiceNotFoundException when nothing matches. hasComponent runs the same
 * resolution without binding. isAllowed passes only when the one-certificate CountPartVerifier
 * accepts the calling uid.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;

import com.onestore.client.BindManager;
import com.onestore.client.exception.ServiceNotFoundException;
import com.onestore.ipc.common.ApiConfigData;
import com.onestore.security.CountPartVerifier;
import com.onestore.security.VerifierInterface;

import java.util.ArrayList;

public class OneStoreIapBindManager extends BindManager {
    private VerifierInterface verifier = null;
    private final String signature = "be4082453e06da85fcd8ca54610d9afc4a67fafd";

    public OneStoreIapBindManager(Context context, String callbackServicePackageName, ApiConfigData apiConfigData) {
        super(context, callbackServicePackageName, apiConfigData);
        ArrayList<String> certificates = new ArrayList<>();
        certificates.add("be4082453e06da85fcd8ca54610d9afc4a67fafd");
        // The verifier is assigned only after the superclass constructor has returned, and it
        // remains null before that point.
        this.verifier = new CountPartVerifier(context, certificates);
    }

    @Override
    protected void bindService(Context context, ServiceConnection serviceConnection) throws ServiceNotFoundException {
        Intent iAPIntent = new Intent();
        iAPIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.onestore.ipc.iap.IapService"));
        iAPIntent.setAction("com.onestore.ipc.iap.IapService.ACTION");
        // With flag 1 (BIND_AUTO_CREATE) the service is created on bind; an intent that cannot be
        // resolved goes to the exception below instead.
        if (context.getPackageManager().resolveService(iAPIntent, 0) != null) {
            context.bindService(iAPIntent, serviceConnection, 1);
            return;
        }
        throw new ServiceNotFoundException("IapService is not existed in OneStore Service!!");
    }

    @Override
    protected boolean isAllowed() {
        // Meaningful only during an incoming binder call, such as the handshake callback;
        // otherwise the uid checked is this app's own.
        return this.verifier.isValid(Binder.getCallingUid());
    }

    @Override
    public boolean hasComponent(Context context) {
        Intent iapIntent = new Intent();
        // Component and action must match bindService, or hasComponent and bindService could
        // disagree.
        iapIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.onestore.ipc.iap.IapService"));
        iapIntent.setAction("com.onestore.ipc.iap.IapService.ACTION");
        if (context.getPackageManager().resolveService(iapIntent, 0) != null) {
            return true;
        }
        return false;
    }
}
