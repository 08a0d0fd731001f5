/*
 * Completes a user info request by filling in the npsnUserInfo part of the server result for the
 * current login type, then delivering it to the NPListener. Errors go straight to the listener,
 * except auth crash errors, which first disconnect every SNS plugin. On success the push-agree
 * flag and npa code are stored first. Some login types then answer at once from server or session
 * data. Email, NXNet, game center and the SNS types instead ask their plugin for more info and
 * hand the reply to a callback class.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyUserInfoResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyNexonUserInfo;
import kr.co.callalin.toy.listener.NPListener;

// Handles the user info result and fills in the user info by login type
public class UserInfoResultListener implements NXToyRequestListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final Activity activity;
    final NPListener extraListener;

    public UserInfoResultListener(NXToyAuthManager authManager, NPListener listener, Activity activity, NPListener extraListener) {
        this.authManager = authManager;
        this.listener = listener;
        this.activity = activity;
        this.extraListener = extraListener;
    }

    public void onComplete(NXToyResult result) {
        // The login type is read once and drives the switch below; the success branch treats the
        // result as an NXToyUserInfoResult.
        int loginType = authManager.getLoginType();
        if (result.errorCode != 0) {
            // For auth crash errors, SnsCrashDisconnectListener forwards this same error once
            // every SNS plugin is disconnected; any other error is forwarded immediately.
            if (authManager.isAuthCrashError(result.errorCode)) {
                NPListener disconnectListener = new SnsCrashDisconnectListener(this, result);
                authManager.snsDisconnectAll(disconnectListener);
            } else {
                listener.onResult(result);
            }
        } else {
            NXToyUserInfoResult userInfoResult = (NXToyUserInfoResult) result;
            NXToyUserInfoResult.ResultSet resultSet = userInfoResult.result;
            // The push agreement is persisted in common preferences on every successful reply,
            // before any per-type handling.
            NXToyCommonPreferenceController.getInstance().setPushAgree(((NXToyUserInfoResult) result).result.pushAgree);
            NXToySession session = NXToyAuthManager.getSessionManager(authManager).getSession();
            // Stored before the switch, so every branch and plugin callback sees the new npa code
            // in the session.
            session.setNpaCode(resultSet.npaCode);

            switch (NXToyLoginType.searchLoginTypeBigON(loginType)) {
                case LoginTypeNXCom:
                    NXLog.debug("NexonCom");
                    NXToyNexonUserInfo nkUserInfo = ((NXToyUserInfoResult) result).result.nkUserInfo;
                    // This type has no SNS info, so a fresh npsnUserInfo is built from nkUserInfo.
                    // memType is the login type; subID is the numeric id as text (12345 becomes
                    // "12345"); name and picture come from the nickname and thumbnail; npsn comes
                    // from the session.
                    resultSet.npsnUserInfo = new NXToyUserInfo();
                    resultSet.npsnUserInfo.memType = authManager.getLoginType();
                    resultSet.npsnUserInfo.subID = "" + nkUserInfo.NexonSN;
                    resultSet.npsnUserInfo.name = nkUserInfo.NickName;
                    resultSet.npsnUserInfo.pictureUrl = nkUserInfo.NexonProfileThumbnailImageUrl_130;
                    resultSet.npsnUserInfo.npsn = session.getNpsn();
                    listener.onResult(result);
                    // The toast follows delivery of the result and is shown only when doToast is
                    // set, using the name just built.
                    if (((NXToyUserInfoResult) result).result.doToast) {
                        authManager.showUserInfoToast(NXToyAuthManager.getContext(authManager),
                                NXToyLoginType.LoginTypeNXCom.getValue(),
                                resultSet.npsnUserInfo.name);
                    }
                    break;

                case LoginTypeNaver:
                case LoginTypeNaverChannel:
                    NXLog.debug("NaverChannel");
                    // These two types take the account id from npsnUserInfo.memID and save the
                    // session before reporting.
                    session.setAccountId(resultSet.npsnUserInfo.memID);
                    NXToyAuthManager.getSessionManager(authManager).save();
                    listener.onResult(result);
                    break;

                case LoginTypeDaumChannel:
                    // Here the account id comes from nkUserInfo.NickName instead, again saved
                    // before reporting.
                    session.setAccountId(resultSet.nkUserInfo.NickName);
                    NXToyAuthManager.getSessionManager(authManager).save();
                    listener.onResult(result);
                    break;

                case LoginTypeEmail:
                    NXLog.debug("Email");
                    // The session is serialised to JSON and set as the plugin's extra data before
                    // its user info call; EmailLoginCallback gets the result set and the original
                    // result to finish the reply.
                    NPAuthPlugin emailPlugin = authManager.findAuthPlugin(NXToyLoginType.LoginTypeEmail.getValue());
                    emailPlugin.setExtraData(NXJsonUtil.toJsonString(session));
                    emailPlugin.getUserInfo(NXToyAuthManager.getContext(authManager),
                            new EmailLoginCallback(this, resultSet, result));
                    break;

                case LoginTypeGoogle:
                case LoginTypeFaceBook:
                case LoginTypeTwitter:
                case LoginTypeLegoId:
                    // These SNS types hand the server result to SnsUserInfoListener, which merges
                    // stored SNS info and reports it.
                    authManager.getSnsUserInfo(loginType,
                            new SnsUserInfoListener(this, loginType, userInfoResult));
                    break;

                case LoginTypeNXNet:
                    // The plugin found for LoginTypeNXNet is cast to its concrete class, and
                    // NXNetLoginCallback finishes the reply.
                    NPNexonNet nxnetPlugin = (NPNexonNet) authManager.findAuthPlugin(NXToyLoginType.LoginTypeNXNet.getValue());
                    nxnetPlugin.getUserInfo(NXToyAuthManager.getContext(authManager),
                            new NXNetLoginCallback(this, resultSet, result));
                    break;

                case LoginTypeGameCenter:
                    NXLog.debug("ETC " + loginType);
                    // The plugin is looked up by the current login type and passed, with the
                    // session and both views of the result, to GameCenterLoginCallback.
                    NPAuthPlugin gcPlugin = authManager.findAuthPlugin(loginType);
                    gcPlugin.getUserInfo(NXToyAuthManager.getContext(authManager),
                            new GameCenterLoginCallback(this, gcPlugin, result, userInfoResult, session, resultSet));
                    break;

                default:
                    NXLog.debug("ETC " + loginType);
                    // Any other type, guest included, gets a placeholder npsnUserInfo with empty
                    // subID, name and picture and the session npsn.
                    resultSet.npsnUserInfo = new NXToyUserInfo();
                    resultSet.npsnUserInfo.memType = authManager.getLoginType();
                    resultSet.npsnUserInfo.subID = "";
                    resultSet.npsnUserInfo.name = "";
                    resultSet.npsnUserInfo.pictureUrl = "";
                    resultSet.npsnUserInfo.npsn = session.getNpsn();
                    listener.onResult(result);
                    // Only a guest login with doToast set shows a toast, and its name is empty.
                    if (authManager.getLoginType() == NXToyLoginType.LoginTypeGuest.getValue() && ((NXToyUserInfoResult) result).result.doToast) {
                        authManager.showUserInfoToast(NXToyAuthManager.getContext(authManager),
                                NXToyLoginType.LoginTypeGuest.getValue(), "");
                    }
                    break;
            }
        }
    }
}
