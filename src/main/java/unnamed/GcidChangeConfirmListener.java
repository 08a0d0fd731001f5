/*
 * Positive-button handler of GcidChangeDialog. It drops the current sign-in by clearing the auth
 * manager and disconnecting every SNS, then reports error 5001, tagged GetUserInfo, to the extra
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;

/**
 * GCID 변경 확인 리스너
 *
 */
class GcidChangeConfirmListener implements DialogInterface.OnClickListener {
    final GcidChangeDialog parent;

    GcidChangeConfirmListener(GcidChangeDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.parent.outer.authManager.clear();
        // The disconnect gets no completion listener, so the error below is sent as soon as this
        // call returns.
        parent.parent.outer.authManager.snsDisconnectAll(null);
        NXToyUserInfoResult stuff = new NXToyUserInfoResult(5001,
                "User attempt to login with another GooglePlayGame ID.",
                NXToyAuthManager.b(parent.parent.outer.authManager).getString(R.string.npres_get_userinfo_fail));
        stuff.requestTag = NXToyRequestTag.GetUserInfo.getValue();
        // If extraListener is null, the caller receives no result at all.
        if (parent.parent.outer.extraListener != null) {
            parent.parent.outer.extraListener.onResult(stuff);
        }
    }
}
