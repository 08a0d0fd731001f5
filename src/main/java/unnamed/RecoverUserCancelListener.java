/*
 * Handles cancellation of the recovery dialog. It passes the Google, Facebook and Twitter
 * login-type values, with a RecoverUserCancelAuthListener, to the auth manager's a method. When
 * that listener is called back, it reports a recovery-cancelled result to this class's NPListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyLoginType;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class RecoverUserCancelListener implements DialogInterface.OnCancelListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public RecoverUserCancelListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // RecoverUserRetryListener uses the same three values in the same order.
        int[] snsPlugins = new int[]{NXToyLoginType.LoginTypeGoogle.getValue(), NXToyLoginType.LoginTypeFaceBook.getValue(), NXToyLoginType.LoginTypeTwitter.getValue()};
        NPAuthListener callback = new RecoverUserCancelAuthListener(this);
        NXToyAuthManager.a(this.authManager, snsPlugins, callback);
    }
}
