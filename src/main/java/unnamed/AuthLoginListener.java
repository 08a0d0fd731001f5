/*
 * Handles the callback from an auth plugin login started by AuthPluginLoginTask and turns it into
 * an NXToyLoginResult for outer.listener. For the NXCom and Email login types, the bundle carries
 * a JSON result and session. On success the parsed session replaces the current one and the result
 * goes to NXToyAuthManager.a; otherwise a cancel or failure result is delivered directly. For
 * every other login type, success stores the external id and token on the session and passes them
 * with the plugin to NXToyAuthManager.a. On failure the plugin is logged out first, and
 * LogoutThenDeliverListener delivers the mapped error result afterwards.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

class AuthLoginListener implements NPAuthListener {
    /**
     * Task that started the login; its loginType, authManager, activity and listener are read on
     * each callback.
     */
    final AuthPluginLoginTask outer;
    /**
     * Plugin that performed the login; kept so the failure path can log it out.
     */
    final kr.co.callalin.android.sns.NPAuthPlugin plugin;

    AuthLoginListener(AuthPluginLoginTask outer, NPAuthPlugin plugin) {
        this.outer = outer;
        this.plugin = plugin;
    }

    @Override
    public void onResult(int resultCode, String resultMessage, Bundle bundle) {
        NXLog.debug("auth.login result,  errorCode:" + resultCode + "  errorDetail:" + resultMessage + "  bundle:" + bundle);

        // requestTag is derived once from the login type and stamped on every result built below,
        // so the caller can tell which login request it answers.
        NXToyRequestTag requestTag = NXToyRequestTag.getTypeFromLoginType(outer.loginType);
        // The session held before this callback; on the NXCom/Email success path this reference is
        // passed to NXToyAuthManager.a before the parsed session is installed.
        NXToySession session = NXToyAuthManager.a(outer.authManager).getSession();
        if(outer.loginType == NXToyLoginType.LoginTypeNXCom.getValue() || outer.loginType == NXToyLoginType.LoginTypeEmail.getValue()) {
            // loginResult is used without a null check on both success and failure, so the bundle
            // is expected to hold a parsable "toyresult" for these two types.
            NXToyLoginResult loginResult = NXJsonUtil.fromObject(bundle.getString("toyresult"), NXToyLoginResult.class);
            loginResult.requestTag = requestTag.getValue();
            if (resultCode == 0) {
                // On success the bundle's "toysession" JSON becomes the new session object.
                NXToySession nxToySession = NXJsonUtil.fromObject(bundle.getString("toysession"), NXToySession.class);
                NXToyAuthManager.a(outer.authManager, session);
                NXToyAuthManager.a(outer.authManager).setSession(nxToySession);

                NXToyAuthManager.a(outer.authManager, outer.activity, loginResult, outer.listener);
            }
            else {
                //유저가 일부러 로그인 취소한 경우(계정팝업창 닫기)
                if((resultCode == 90201 || resultCode == 90201)) {
                    // A user-closed account popup is reported as LOGIN_USER_CANCELED, with the
                    // localized cancel string as both text and detail; the bundle's loginResult is
                    // not used here.
                    NXToyLoginResult result = new NXToyLoginResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(),
                            NXToyAuthManager.b(outer.authManager).getString(R.string.npres_logincancel),
                            NXToyAuthManager.b(outer.authManager).getString(R.string.npres_logincancel));
                    result.requestTag = requestTag.getValue();
                    outer.listener.onResult(result);

                }else {
                    // On other failures, only the temp user login info from the returned session
                    // is copied into the current session and saved. The server's loginResult is
                    // then delivered as is.
                    NXToySession nxToySession = NXJsonUtil.fromObject(bundle.getString("toysession"), NXToySession.class);
                    if (nxToySession != null) {
                        session.setTempUserLoginInfo(nxToySession.getTempUserLoginInfo());
                        NXToyAuthManager.a(outer.authManager).save();
                    }
                    outer.listener.onResult(loginResult);

                }
            }
        } else {
            if (resultCode == 0) {
                // On plugin success, KEY_ID and KEY_ACCESSTOKEN are stored on the current session
                // and persisted before the follow-up call reads them back from it.
                session.setExternalAuthId(bundle.getString("KEY_ID"));
                session.setExternalAuthToken(bundle.getString("KEY_ACCESSTOKEN"));
                NXToyAuthManager.a(outer.authManager).save();

                // KEY_EMAIL and KEY_FB_BIZ_TOKEN are optional and default to null when absent.
                String email = bundle.getString("KEY_EMAIL", null);

                // 페이스북 사업자 토큰
                String bizToken = bundle.getString("KEY_FB_BIZ_TOKEN", null);
                // Continues the login through NXToyAuthManager.a with the plugin credentials;
                // outer.listener is passed along rather than called here.
                NXToyAuthManager.a(outer.authManager, outer.activity, outer.loginType, plugin, session.getExternalAuthId(), session.getExternalAuthToken(), email, bizToken, outer.listener);
            }
            else {
                // 페이스북 로그인 하기위한 키해시 관련한 처리
                if(resultCode == NXToyErrorCode.FACEBOOK_INVALID_APPID_OR_HASHKEY.getCode()){
                    // FACEBOOK_INVALID_APPID_OR_HASHKEY is only logged with its localized text;
                    // the switch below still builds the result like any other failure.
                    NXLog.debug("errorCode : "+NXToyErrorCode.FACEBOOK_INVALID_APPID_OR_HASHKEY.getCode());
                    NXLog.debug("errorText : "+NXToyAuthManager.b(outer.authManager).getString(R.string.npres_fbappid_or_hashkey_invalid));
                }

                // The failure result is built before the plugin logout so it can be handed to
                // LogoutThenDeliverListener, which delivers it only when the logout calls back.
                final NXToyLoginResult result = new NXToyLoginResult();
                result.requestTag = requestTag.getValue();
                // searchErrorCodeBigON maps the raw code to an NXToyErrorCode. The listed
                // per-provider cancel codes all become LOGIN_USER_CANCELED with the cancel text;
                // for example, GOOGLE_LOGIN_USER_CANCEL is reported as LOGIN_USER_CANCELED. Any
                // other code keeps resultCode as errorCode with the failed text. errorDetail
                // always carries the plugin's resultMessage.
                switch (NXToyErrorCode.searchErrorCodeBigON(resultCode)) {
                    case FACEBOOK_USER_CANCEL:
                    case NAVERCHN_LOGIN_USER_CANCELED:
                    case TWITTER_LOGIN_USER_CANCELED:
                    case TWITTER_USER_CANCELED:
                    case NXNET_USER_CANCELED:
                    case LEGOID_USER_CANCELED:
                    case GOOGLE_LOGIN_USER_CANCEL:
                        result.errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
                        result.errorText = NXToyAuthManager.b(outer.authManager).getString(R.string.npres_logincancel);
                        result.errorDetail = resultMessage;
                        break;
                    default:
                        result.errorCode = resultCode;
                        result.errorText = NXToyAuthManager.b(outer.authManager).getString(R.string.npres_loginfailed);
                        result.errorDetail = resultMessage;
                        break;
                }

                // plugin 상태 로그아웃 처리
                plugin.logout(NXToyAuthManager.c(outer.authManager), new LogoutThenDeliverListener(this, result));
            }
        }
    }
}
