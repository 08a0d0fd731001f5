/*
 * Negative-button handler of GcidChangeDialog. It keeps the current sign-in and finishes the
 * delivery that GameCenterLoginCallback skipped when it opened the dialog. It fills agcId, gcid
 * and name from the stored result and session, then passes userInfoResult to the extra listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyLoginType;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

/**
 * GCID 변경 취소 리스너
 *
 */
class GcidChangeCancelListener implements DialogInterface.OnClickListener {
    final GcidChangeDialog parent;

    GcidChangeCancelListener(GcidChangeDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.parent.resultSet.npsnUserInfo.agcId = parent.parent.userInfoResult.result.npsnUserInfo.agcId;
        parent.parent.resultSet.npsnUserInfo.gcid = parent.parent.session.getGpgId();
        parent.parent.resultSet.npsnUserInfo.name = parent.parent.session.getName();
        if (parent.parent.outer.extraListener != null) {
            parent.parent.outer.extraListener.onResult(parent.parent.userInfoResult);
        }
        // The toast shows only when the manager's current login type is Game Center and the
        // original result has doToast set.
        if (parent.parent.outer.authManager.getLoginType() == NXToyLoginType.LoginTypeGameCenter.getValue() && ((NXToyUserInfoResult) parent.parent.result).result.doToast) {
            parent.parent.outer.authManager.showUserInfoToast(NXToyAuthManager.c(parent.parent.outer.authManager), NXToyLoginType.LoginTypeGameCenter.getValue(), "");
        }
    }
}
