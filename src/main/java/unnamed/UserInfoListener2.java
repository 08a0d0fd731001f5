/*
 * Handles the user info result. It casts the result to NXToyUserInfoResult and passes the code and
 * auth-crash status to GameActivity.a and c. On success it hands npToken, npaCode, npsn and
 * memType to b, c, a and b, and logs them back through q, r, s and t. It also gives npsn to the
 * Xigncode client when activity.G is true, and passes whether pushAgree equals 1 to
 * GameActivity.e. An auth-crash error is only logged, any other error is toasted, and every path
 * ends with set(true) on m(activity).
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyUserInfo;
import com.wellbia.xigncode.XigncodeClient;

import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

public class UserInfoListener2 implements NPListener {

    final GameActivity activity;

    public UserInfoListener2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        GameActivity.a(this.activity, nxToyResult.errorCode);
        GameActivity.c(this.activity, this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode));

        // The cast runs before the error check, so any result delivered here must be an
        // NXToyUserInfoResult or a ClassCastException is thrown, even on failure.
        NXToyUserInfoResult uResult = (NXToyUserInfoResult) nxToyResult;
        if (nxToyResult.errorCode == 0) {
            GameActivity.b(this.activity, uResult.result.npToken);
            GameActivity.c(this.activity, uResult.result.npaCode);

            NXToyUserInfo nxToyUserInfo = uResult.result.npsnUserInfo;

            GameActivity.a(this.activity, nxToyUserInfo.npsn);
            GameActivity.b(this.activity, nxToyUserInfo.memType);

            GameActivity.Log.debug("[Toy] getUserInfo success - npsn : " + GameActivity.q(this.activity) + ", loginType : " + GameActivity.r(this.activity) + ", npToken : " + GameActivity.s(this.activity) + ", npaCode : " + GameActivity.t(this.activity));

            if (this.activity.G) {
                // setUserInfo receives npsn as text through String.valueOf.
                XigncodeClient.getInstance().setUserInfo(String.valueOf(GameActivity.q(this.activity)));
            }


            int pushAgree = uResult.result.pushAgree;

            // Only exactly 1 counts as agreement; 0, 2 or any other value passes false.
            GameActivity.e(this.activity, pushAgree == 1);
        } else if (this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode)) {
            GameActivity.Log.debug(String.format("[Toy] getUserInfo isAuthCrashError (%d)", nxToyResult.errorCode));
        } else {
            // Unlike the other listeners, code 10006 is toasted here too, and the toast is shown
            // directly rather than through runOnUiThread.
            activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", nxToyResult.errorText, nxToyResult.errorCode));

            GameActivity.Log.debug("[Toy] getUserInfo fail");
        }

        GameActivity.m(this.activity).set(true);
    }
}
