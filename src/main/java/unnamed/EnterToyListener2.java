/*
 * Handles the result of the account entry call. On API 23+ without write storage access, it
 * requests that permission, passes 7777 and false to GameActivity.a and c, and returns without
 * reading the result. Otherwise it passes the result's code and auth-crash status to a and c, and
 * fires the server-examination Tapjoy placement and promotion for code -9. It then branches:
 * success fetches user info, an auth-crash error is logged, and any other error goes to
 * EnterToyErrorTask on the UI thread.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

public class EnterToyListener2 implements NPListener {

    final GameActivity activity;

    public EnterToyListener2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        // 23 is API level M, the same bound CheckStoragePermissionTask checks.
        if (GameActivity.ANDROID_BUILD_VERSION >= 23) {
            if (!activity.AndroidThunkJava_CheckWriteStoragePermission()) {
                activity.AndroidThunkJava_RequestWriteStoragePermission();

                GameActivity.a(this.activity, 7777);
                GameActivity.c(this.activity, false);
                GameActivity.m(this.activity).set(false);

                GameActivity.Log.debug("[Toy] npEnterToyListener - onResult() :" + nxToyResult);
                return;
            }
        }

        GameActivity.a(this.activity, nxToyResult.errorCode);
        GameActivity.c(this.activity, this.activity.npAccount.isAuthCrashError(nxToyResult.errorCode));

        // This check stands apart from the chain below, so a -9 result also goes on into that
        // chain.
        if (nxToyResult.errorCode == -9) {
            this.activity.AndroidThunkJava_Tapjoy_CallPlacement("ServerExamination");
            this.activity.AndroidThunkJava_Toy_GetPromotion("serverexamination");
        }

        if (nxToyResult.errorCode == 0) {
            GameActivity.Log.debug("[Toy] EnterToy Success");
            activity.AndroidThunkJava_Toy_GetUserInfo();
        } else if (activity.npAccount.isAuthCrashError(nxToyResult.errorCode)) {
            GameActivity.Log.debug(String.format("[Toy] EnterToy isAuthCrashError (%d)", nxToyResult.errorCode));
            GameActivity.m(this.activity).set(true);
        } else {
            // Posted with runOnUiThread so that the toast in EnterToyErrorTask is shown from the
            // UI thread.
            activity.runOnUiThread(new EnterToyErrorTask(this, nxToyResult));
        }
    }
}
