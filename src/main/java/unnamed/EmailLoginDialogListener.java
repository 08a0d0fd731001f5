/*
 * Forwards the result of an email dialog step to the login dialog's result listener. The one
 * exception is code 90204: for that code it builds a new login dialog from the stored mode, id and
 * password, gives it the same result listener, and shows it. When the caller passes no bundle, a
 * JSON "toyresult" tagged with the email login type is built first, so the listener still gets
 * that key.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.email.NPEmailListener;
import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginDialogListener implements NPEmailListener {
    final NPEmailLoginDialog dialog;
    final String loginId;
    final String password;

    public EmailLoginDialogListener(NPEmailLoginDialog parent, String id, String password) {
        this.dialog = parent;
        this.loginId = id;
        this.password = password;
    }

    @Override
    public void onComplete(int i, String str, Bundle bundle) {
        if (i != 90204) {
            // A null bundle is replaced, so the forwarded call always carries a "toyresult" entry
            // built from the code and text.
            if (bundle == null) {
                NXToyResult result = new NXToyResult(i, str, str, NXToyLoginType.LoginTypeEmail.getValue());
                bundle = new Bundle();
                bundle.putString("toyresult", NXJsonUtil.toJsonString(result));
            }
            // When no result listener is set, the result is dropped and nothing else happens.
            if (NPEmailLoginDialog.getResultListener(this.dialog) != null) {
                NPEmailLoginDialog.getResultListener(this.dialog).onComplete(i, str, bundle);
                return;
            }
            return;
        }
        // The new dialog takes the current dialog's "mode" argument, so the current dialog must
        // still have its arguments bundle.
        NPEmailLoginDialog npDialog = NPEmailLoginDialog.newInstance(NPEmailLoginDialog.getActivityForPassword(dialog), this.dialog.getArguments().getInt("mode"), this.loginId, this.password);
        // The listener is carried over, so results from the reopened dialog reach the same
        // receiver.
        npDialog.setResultListener(NPEmailLoginDialog.getResultListener(this.dialog));
        npDialog.showDialog(NPEmailLoginDialog.getActivityForNpsn(this.dialog), "NPEmailLoginDialog");
    }
}
