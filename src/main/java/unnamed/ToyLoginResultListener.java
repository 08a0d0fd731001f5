/*
 * Wraps a listener for login results. It parses the "toyresult" JSON from the bundle into an
 * NXToyLoginResult. When that error code is 0, it saves the same JSON string under "nxcom" through
 * the editor from NPNexonCom.editorOf. The call is then forwarded unchanged, whatever the code, so
 * the bundle must be non-null and carry "toyresult".
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.callalin.android.NPNexonCom;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

public class ToyLoginResultListener implements NPAuthListener {
    final NPNexonCom nexonCom;
    final NPAuthListener delegate;

    public ToyLoginResultListener(NPNexonCom nexonCom, NPAuthListener delegate) {
        this.nexonCom = nexonCom;
        this.delegate = delegate;
    }

    @Override
    public void onResult(int code, String message, Bundle bundle) {
        String toyResult = bundle.getString("toyresult");
        NXToyLoginResult loginResult = NXJsonUtil.fromObject(toyResult, NXToyLoginResult.class);
        if (loginResult.errorCode == 0) {
            SharedPreferences.Editor editor = NPNexonCom.editorOf(this.nexonCom);
            // commit writes synchronously, so the saved value is in place before the delegate
            // runs.
            editor.putString("nxcom", toyResult).commit();
        }
        this.delegate.onResult(code, message, bundle);
    }
}
