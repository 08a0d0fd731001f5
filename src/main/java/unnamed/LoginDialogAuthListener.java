/*
 * NPAuthListener bound to a login dialog whose onResult ignores the code, message and bundle, so
 * results sent to it have no effect.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.ui.NPNXComLoginDialog;

import kr.co.callalin.android.sns.NPAuthListener;

public class LoginDialogAuthListener implements NPAuthListener {
    final NPNXComLoginDialog dialog;

    public LoginDialogAuthListener(NPNXComLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onResult(int code, String message, Bundle bundle) {
    }
}
