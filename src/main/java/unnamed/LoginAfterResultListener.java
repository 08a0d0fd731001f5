/*
 * Ignores the result it is given and starts a login of the stored type on the stored activity
 * through the account's auth manager. The stored listener receives the login's result, not the
 * incoming one, so the earlier step's outcome is dropped here.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

/**
 * 결과를 받은 뒤 로그인함
 */
public class LoginAfterResultListener implements NPListener {

    final NPAccount account;
    final Activity activity;
    final int loginType;
    final NPListener listener;

    public LoginAfterResultListener(NPAccount ins, Activity activity, int loginType, NPListener listener) {
        this.account = ins;
        this.activity = activity;
        this.loginType = loginType;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        NPAccount.getAuthManager(account).login(activity, loginType, listener);
    }
}
