/*
 * Handles a click in the account-recovery dialog. It reads the temporary login info saved in the
 * session, hands the stored login type to the auth manager, and sends one of two recovery
 * requests: a game-center request keyed by the stored gcId, or an ID/password request. Each result
 * goes through a listener that updates the session, GameCenterRecoverResultListener or
 * RecoverUserResultListener, and then to the callback from c(authManager, activity, listener). The
 * ID/password path also retags results through RequestTagListener. When no temporary login info
 * exists, nothing is sent.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXNetworkUtil;

import java.util.Map;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyRecoverUserRequest;
import kr.co.callalin.npaccount.auth.request.NXToyRecoverUserWithGcidRequest;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class RecoverUserClickListener implements DialogInterface.OnClickListener {
    final NXToyAuthManager authManager;
    final Activity activity;
    final NPListener listener;

    public RecoverUserClickListener(NXToyAuthManager authManager, Activity activity, NPListener listener) {
        this.authManager = authManager;
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Any exception in this block, including a missing or wrongly typed map entry, is
            // printed and the click ends without a callback.
            NXToySession session = NXToyAuthManager.a(this.authManager).getSession();
            Map<String, Object> dict = session.getTempUserLoginInfo();
            if(dict != null) {
                NXToyAuthManager.j(this.authManager);
                Object obj = dict.get("loginType");
                // The stored loginType may be a Double or an Integer (NpsnSessionSaver stores an
                // int, which autoboxes to Integer). Both are narrowed to int, so for example 3.0
                // becomes 3.
                if (obj.getClass().getName().contains("Double")) {
                    NXToyAuthManager.b(this.authManager, ((Double)obj).intValue());
                } else {
                    NXToyAuthManager.b(this.authManager, ((Integer)obj).intValue());
                }

                // The callback is built before the branch is chosen, so both request paths end at
                // the same listener.
                NXToyRequestListener callback = NXToyAuthManager.c(this.authManager, this.activity, this.listener);

                NXToyRequestListener requestListener;
                NXToyCommonPreferenceController prefCon = NXToyCommonPreferenceController.getInstance();
                // The branch is chosen by comparing h with the game-center login type.
                if(NXToyAuthManager.h(this.authManager) == NXToyLoginType.LoginTypeGameCenter.getValue()) {
                    String gcId = (String)dict.get("gcId");
                    NXToyAuthManager.a(this.authManager, gcId);

                    NXToyRequestListener listener = new GameCenterRecoverResultListener(this, callback);
                    String uuid = prefCon.getUUID();
                    NXToyRecoverUserWithGcidRequest recoverReq = new NXToyRecoverUserWithGcidRequest(NXToyAuthManager.k(this.authManager), uuid, NXToyAuthManager.h(this.authManager), prefCon.getTermsApiVer());
                    NXToyRequestPostman.getInstance().postRequest(recoverReq, listener);
                } else {
                    Object object;

                    // id and pw go to b and c, but the request below takes its ID, password and
                    // type from l, m and h, not from these locals.
                    String id = (String)dict.get("id");
                    NXToyAuthManager.b(this.authManager, id);
                    String pw = (String)dict.get("pw");
                    NXToyAuthManager.c(this.authManager, pw);

                    object = dict.get("loginType");

                    // requestListener retags the result with the stored loginType before the
                    // callback runs. It is created before the argument check so that both outcomes
                    // go through it.
                    requestListener = new RequestTagListener(this, object, callback);
                    if(NXToyAuthManager.l(this.authManager) != null  && NXToyAuthManager.m(this.authManager) != null && NXToyAuthManager.h(this.authManager) >= 0) {
                        String uuid = prefCon.getUUID();
                        NXToyRecoverUserRequest recoverUser = new NXToyRecoverUserRequest(NXToyAuthManager.l(authManager), NXToyAuthManager.m(authManager), NXToyAuthManager.h(authManager), uuid, prefCon.getTermsApiVer());
                        NXToyRequestPostman.getInstance().postRequest(recoverUser, new RecoverUserResultListener(this, requestListener));
                    }
                    else {
                        // Example: when l or m is null, or h is negative, no request is posted. An
                        // INVALID_ARGS login result is sent instead, and it is still retagged.
                        requestListener.onComplete(NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyLoginResult.class));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
