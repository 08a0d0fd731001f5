/*
 * Handles a dialog button click. It passes the Google, Facebook and Twitter login-type values,
 * with a RecoverUserRetryAuthListener, to the auth manager's a method. The outcome reported
 * through that listener is the same recovery-cancelled result that the dialog-cancel path
 * produces.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyLoginType;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class RecoverUserRetryListener implements DialogInterface.OnClickListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public RecoverUserRetryListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        int[] snsPlugins = new int[]{NXToyLoginType.LoginTypeGoogle.getValue(), NXToyLoginType.LoginTypeFaceBook.getValue(), NXToyLoginType.LoginTypeTwitter.getValue()};
        NPAuthListener callback = new RecoverUserRetryAuthListener(this);
        NXToyAuthManager.a(this.authManager, snsPlugins, callback);
    }
}
