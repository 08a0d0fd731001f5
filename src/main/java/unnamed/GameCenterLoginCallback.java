/*
 * Finishes a user-info fetch for the Game Center login type once the Google game plugin answers.
 * It compares the plugin's GC ID with the session's. When they differ, it shows GcidChangeDialog
 * on the UI thread and stops, and GcidChangeConfirmListener or GcidChangeCancelListener completes
 * the flow. Otherwise it fills the shared result set from the session, delivers userInfoResult to
 * the outer extra listener and may show a toast.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

/**
 * 게임 센터 로그인 콜백
 *
 */
class GameCenterLoginCallback implements NPAuthListener {
    final UserInfoResultListener outer;
    final NPAuthPlugin plugin;
    final NXToyResult result;
    final NXToyUserInfoResult userInfoResult;
    final NXToySession session;
    final NXToyUserInfoResult.ResultSet resultSet;

    GameCenterLoginCallback(UserInfoResultListener outer, NPAuthPlugin plugin, NXToyResult result, NXToyUserInfoResult userInfoResult, NXToySession session, NXToyUserInfoResult.ResultSet resultSet) {
        this.outer = outer;
        this.plugin = plugin;
        this.result = result;
        this.userInfoResult = userInfoResult;
        this.session = session;
        this.resultSet = resultSet;
    }

    @Override
    public void onResult(int code, String message, Bundle extra) {
        // The plugin must be an NPGoogleGame or this cast throws ClassCastException.
        String gcid = ((NPGoogleGame) this.plugin).getGcId();
        NXToyUserInfo npsnUserInfo = ((NXToyUserInfoResult) this.result).result.npsnUserInfo;
        // The comparison runs when the code is zero or when NXStringUtil.isNull does not flag the
        // GC ID. Only when both tests fail does the else branch turn the result into a success.
        if (code == 0 || !NXStringUtil.isNull(gcid)) {
            // session.getGcId() must be non-null or equals throws; a mismatch hands control to the
            // dialog and skips everything below.
            if (!this.session.getGcId().equals(gcid)) {
                outer.activity.runOnUiThread(new GcidChangeDialog(this, extra));
                return;
            }
        } else {
            // With no usable GC ID, the failure is reported as success (code 0, "Success", empty
            // detail), and the session fields below are still filled.
            this.userInfoResult.errorCode = 0;
            this.userInfoResult.errorText = "Success";
            this.userInfoResult.errorDetail = "";
        }

        // agcId comes from the fetched user info while the other fields come from the session;
        // gcid is filled from getGpgId.
        this.session.setAgcId(npsnUserInfo.agcId);
        this.resultSet.npsnUserInfo.npsn = this.session.getNpsn();
        this.resultSet.npsnUserInfo.memType = this.session.getType();
        this.resultSet.npsnUserInfo.gpgId = this.session.getGpgId();
        this.resultSet.npsnUserInfo.agcId = this.userInfoResult.result.npsnUserInfo.agcId;
        this.resultSet.npsnUserInfo.gcid = this.session.getGpgId();
        this.resultSet.npsnUserInfo.name = this.session.getName();

        // With no extra listener nothing is delivered, but the toast below can still show.
        if (outer.extraListener != null) {
            outer.extraListener.onResult(this.userInfoResult);
        }
        if (outer.authManager.getLoginType() == NXToyLoginType.LoginTypeGameCenter.getValue() && ((NXToyUserInfoResult) this.result).result.doToast) {
            outer.authManager.showUserInfoToast(NXToyAuthManager.c(outer.authManager), NXToyLoginType.LoginTypeGameCenter.getValue(), "");
        }
    }
}
