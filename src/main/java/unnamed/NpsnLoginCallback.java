/*
 * Wraps a listener for an NPSN request made from the login dialog. On error code 0 it casts the
 * result to NXToyNpsnResult. It then stores the typed id and password, plus the LoginTypeNXCom
 * value under loginType, as temporary login info keyed by the returned npsn on the object from
 * NPNXComLoginDialog.e. Whatever the code, the unchanged result then goes to the wrapped listener,
 * after any storing.
 */
package unnamed;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyNpsnResult;

public class NpsnLoginCallback implements NXToyRequestListener {
    final NPNXComLoginDialog dialog;
    final String id;
    final String pw;
    final NXToyRequestListener listener;

    public NpsnLoginCallback(NPNXComLoginDialog dialog, String id, String pw, NXToyRequestListener listener) {
        this.dialog = dialog;
        this.id = id;
        this.pw = pw;
        this.listener = listener;
    }

    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            NXToyNpsnResult npsnResult = (NXToyNpsnResult)result;
            HashMap<String, Object> loginInfo = new HashMap<>();
            loginInfo.put("id", this.id);
            loginInfo.put("pw", this.pw);
            loginInfo.put("loginType", NXToyLoginType.LoginTypeNXCom.getValue());
            NPNXComLoginDialog.e(this.dialog).setTempUserLoginInfoForNpsn(npsnResult.result.npsn, loginInfo);
        }
        this.listener.onComplete(result);
    }
}
