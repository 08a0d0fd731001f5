/*
 * BindManager that connects to the store's FreePassService. bindService and hasComponent build the
 * same explicit intent, and binding throws ServiceNotFoundException when the package manager
 * cannot resolve that intent. isAllowed accepts a caller only if the CountPartVerifier built in
 * the constructor from a single certificate string validates the calling uid. The handshake
 * callback checks isAllowed before it trusts a completed handshake.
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

public class OneStoreFreePassBindManager extends BindManager {
    private VerifierInterface verifier = null;
    private final String signature = "be4082453e06da85fcd8ca54610d9afc4a67fafd";

    public OneStoreFreePassBindManager(Context context, String callbackServicePackageName, ApiConfigData apiConfigData) {
        super(context, callbackServicePackageName, apiConfigData);
        ArrayList<String> certificates = new ArrayList<>();
        certificates.add("be4082453e06da85fcd8ca54610d9afc4a67fafd");
        // verifier stays null until this line, so isAllowed would fail if it were invoked during
        // the super constructor.
        this.verifier = new CountPartVerifier(context, certificates);
    }

    @Override
    protected void bindService(Context context, ServiceConnection serviceConnection) throws ServiceNotFoundException {
        Intent freePassIntent = new Intent();
        freePassIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.onestore.ipc.iap.FreePassService"));
        freePassIntent.setAction("com.onestore.ipc.iap.FreePassService.ACTION");
        // Resolving first turns a service that cannot be found into an exception instead of a
        // silently failed bind. Flag 1 is BIND_AUTO_CREATE, which starts the service when needed.
        if (context.getPackageManager().resolveService(freePassIntent, 0) != null) {
            context.bindService(freePassIntent, serviceConnection, 1);
            return;
        }
        throw new ServiceNotFoundException("FreePassService(IAP) is not existed in OneStore Service!!");
    }

    @Override
    protected boolean isAllowed() {
        // Binder.getCallingUid returns the remote uid only while a binder call is being handled;
        // outside one it returns this process's own uid.
        return this.verifier.isValid(Binder.getCallingUid());
    }

    @Override
    public boolean hasComponent(Context context) {
        Intent freePassIntent = new Intent();
        // Must stay identical to the intent in bindService, so that hasComponent correctly
        // predicts whether binding will throw.
        freePassIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.onestore.ipc.iap.FreePassService"));
        freePassIntent.setAction("com.onestore.ipc.iap.FreePassService.ACTION");
        if (context.getPackageManager().resolveService(freePassIntent, 0) != null) {
            return true;
        }
        return false;
    }
}
