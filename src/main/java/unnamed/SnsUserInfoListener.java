/*
 * Processes the SNS user info reply for the SNS login types that UserInfoResultListener routes
 * here, and completes the pending server user info result. Three SNS error codes clear the manager
 * and disconnect all plugins before a 5001 failure is reported. On any other reply, the stored SNS
 * user info is copied into the server result, checked for emptiness, and sent to the top-level
 * listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

// Handles the SNS user info result for Facebook, Twitter, Google and LegoId logins
class SnsUserInfoListener implements NPListener {
    final UserInfoResultListener outer;
    final int loginType;
    final NXToyUserInfoResult userInfoResult;

    SnsUserInfoListener(UserInfoResultListener outer, int loginType, NXToyUserInfoResult userInfoResult) {
        this.outer = outer;
        this.loginType = loginType;
        this.userInfoResult = userInfoResult;
    }

    public void onResult(NXToyResult result) {
        NXToyErrorCode errorCode = NXToyErrorCode.searchErrorCodeBigON(result.errorCode);
        switch (errorCode) {
            case FACEBOOK_GRAPHAPI_FAIL:
            case FACEBOOK_WITHDRAWAL_USER:
            case TWITTER_INVALID_TOKEN:
                // Clearing comes before the disconnect, and SnsUserInfoErrorListener reports the
                // failure once the disconnect finishes.
                outer.authManager.clear();
                SnsUserInfoErrorListener disconnectListener = new SnsUserInfoErrorListener(this, result);
                outer.authManager.snsDisconnectAll(disconnectListener);
                break;

            default:
                // Only a successful reply updates the stored SNS info; on any other error code the
                // value stored earlier is used.
                if (result.errorCode == 0) {
                    NXToyAuthManager.getSessionManager(outer.authManager).setSnsUserinfo(
                            ((NXToyUserInfoResult) result).result.npsnUserInfo);
                }

                userInfoResult.result.npsnUserInfo = NXToyAuthManager.getSessionManager(outer.authManager).getSnsUserinfo();
                NXToyUserInfo npsnUserInfo = userInfoResult.result.npsnUserInfo;

                // A memType of 0 or an npsn of 0 counts as empty. The result becomes a 5001
                // failure, and once all plugins disconnect, UserInfoFailForwardListener reports
                // it.
                if (npsnUserInfo.memType == 0 || npsnUserInfo.npsn == 0L) {
                    userInfoResult.errorCode = 5001;
                    userInfoResult.errorText = NXToyAuthManager.getStringProvider(outer.authManager).getString(R.string.npres_get_userinfo_fail);
                    userInfoResult.errorDetail = "stored npsnUserInfo empty.";
                    UserInfoFailForwardListener disconnectListener2 = new UserInfoFailForwardListener(this);
                    outer.authManager.snsDisconnectAll(disconnectListener2);
                    break;
                }

                // Only for LoginTypeFaceBook are the subID and fbBizToken saved through the
                // manager.
                if (NXToyLoginType.searchLoginTypeBigON(loginType) == NXToyLoginType.LoginTypeFaceBook) {
                    NXToyAuthManager.saveFacebookBizToken(outer.authManager, npsnUserInfo.subID, npsnUserInfo.fbBizToken);
                }

                // The listener gets the result before the toast, and the toast appears only when
                // the result has no error and doToast is set.
                outer.listener.onResult(userInfoResult);
                if (userInfoResult.errorCode == 0 && userInfoResult.result.doToast) {
                    outer.authManager.showUserInfoToast(NXToyAuthManager.getContext(outer.authManager),
                            loginType,
                            userInfoResult.result.npsnUserInfo.name);
                }
                break;
        }
    }
}
