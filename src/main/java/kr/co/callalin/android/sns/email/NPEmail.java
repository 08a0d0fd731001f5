/*
 * Provides email sign-in as an auth plugin by opening the email check dialog with the inherited
 * extraData as session JSON and a callback bound to this plugin. The static bridge methods let
 * those callbacks, which live outside this class, move on to the login or sign-up dialog while
 * keeping the same session and listener. Logout writes an empty stored email, and isConnect
 * reports 0 only when a non-empty email is stored, otherwise 90200. getUserInfo posts a request
 * built from the session manager's nptoken. In CODE_USING_TYPE_GET_NPSN mode, showSignUpDialog
 * reports NPSN_NOT_FOUND instead of showing a screen.
 */
package kr.co.callalin.android.sns.email;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;
import kr.co.callalin.npaccount.auth.request.NXToyGetEmailUserInfoRequest;

import unnamed.EmailUserInfoListener;
import unnamed.EmailLoginCheckCallback;
import unnamed.EmailLoginCheckWithIdCallback;
import unnamed.EmailLoginCompleteListener;
import unnamed.EmailLoginCompleteHandler;

public class NPEmail extends NPAuthPlugin {

    /**
     * 프로세스 사용형태가 로그인 & npsn 조회인 항목을 구분하기 위해 사용한다. 0:로그인시
     */
    public static final int CODE_USING_TYPE_LOGIN = 0;
    /**
     * 프로세스 사용형태가 로그인 & npsn 조회인 항목을 구분하기 위해 사용한다. 1:npsn 조회시
     */
    public static final int CODE_USING_TYPE_GET_NPSN = 1;
    /**
     * 클라이언트에서 로그인 시 NXToySession을 쉽게파싱 하기 위한 값
     */
    public static final String KEY_TOY_SESSION = "toysession";
    /**
     * 클라이언트에서 이메일 로그인 결과에 대한 json 메시지를 파싱하기 위한 값
     */
    public static final String KEY_TOY_RESULT = "toyresult";
    /**
     * 이메일 플러그인을 구분하기 위해 사용한다. "email"
     */
    public static String SERVICE_NAME = "email";
    /**
     * back 버튼을 통해 finish 되었을 때 결과값 구분을 위해 사용한다. 90204
     */
    public static final int CODE_BACK_CLICK = 90204;

    /**
     * Preference key for the stored email: logout overwrites it with an empty string, and
     * isConnect reads it with an empty default, so a missing key and a logged-out state give the
     * same 90200 result.
     */
    private static final String PREF_KEY_EMAIL = "email";

    public NPEmail(Context context) {
        super(context);
    }

    // Accessors used by the callbacks of the email screens
    public static String a(NPEmail email) {
        // Returns the inherited extraData, the session JSON that login and queryNpsn hand to the
        // check dialog; b below returns the same field.
        return email.extraData;
    }

    public static String b(NPEmail email) {
        return email.extraData;
    }

    public static void a(NPEmail email, Activity activity, String initParam, String session, NPAuthListener listener) {
        // Bridge to the private showLoginCheckDialog, so callback classes holding this plugin can
        // reopen the check dialog with their own initParam and session.
        email.showLoginCheckDialog(activity, initParam, session, listener);
    }

    public static void a(NPEmail email, Activity activity, int usingType, String initParam, String session, NPAuthListener listener) {
        // Bridge to showLoginDialog; usingType is passed through to NPEmailLoginDialog unchanged.
        email.showLoginDialog(activity, usingType, initParam, session, listener);
    }

    public static void b(NPEmail email, Activity activity, int usingType, String initParam, String session, NPAuthListener listener) {
        // Bridge to showSignUpDialog; with usingType CODE_USING_TYPE_GET_NPSN no dialog opens and
        // the listener receives NPSN_NOT_FOUND.
        email.showSignUpDialog(activity, usingType, initParam, session, listener);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void login(Activity activity, NPAuthListener listener) {
        // An empty initParam leaves the email field unfilled, and extraData becomes the session
        // carried through every later dialog in the flow.
        showLoginCheckDialog(activity, "", extraData, listener);
    }

    @Override
    public void logout(Context context, NPAuthListener listener) {
        // commit writes synchronously, so an isConnect call made from the listener already sees
        // the cleared email; a null listener is allowed here.
        getEditor().putString(PREF_KEY_EMAIL, "").commit();
        if (listener != null) {
            listener.onResult(0, null, null);
        }
    }

    @Override
    public boolean isConnected() {
        // Always false; the stored-email check is done by isConnect, which answers through a
        // listener instead.
        return false;
    }

    @Override
    public void getUserInfo(Context context, final NPAuthListener listener) {
        NXToySession toySession = null;

        if (NXStringUtil.isNotNull(extraData)) {
            toySession = (NXToySession) NXJsonUtil.fromObject(extraData, NXToySession.class);
        } else {
            toySession = new NXToySession();
        }


        EmailUserInfoListener postListener = new EmailUserInfoListener(this, listener);
        // The token comes from the session held by NXToySessionManager, not from extraData; the
        // server result reaches the caller's listener through EmailUserInfoListener.
        String npToken = NXToySessionManager.getInstance().getSession().getNptoken();
        NXToyGetEmailUserInfoRequest request = new NXToyGetEmailUserInfoRequest(npToken);
        NXToyRequestPostman.getInstance().postRequest(request, postListener);
    }

    @Override
    public void getFriends(Context context, boolean b, NPAuthFriendsListener listener) {
        // The listener always receives code 90200, a null list and false; listener must not be
        // null.
        listener.onResult(90200, null, false, null);
    }

    @Override
    public void getAccessToken(Context context, NPAuthListener listener) {
        Bundle bundle = new Bundle();
        // Both token entries are empty strings and the result code is always 0.
        bundle.putString("KEY_ACCESSTOKEN", "");
        bundle.putString("KEY_SECRETTOKEN", "");
        listener.onResult(0, null, bundle);
    }

    @Override
    public void isConnect(Context context, NPAuthListener listener) {
        String savedId = getPref().getString(PREF_KEY_EMAIL, "");

        // Code 0 means an email is stored, and 90200 means none or an empty one, for example right
        // after logout.
        if (NXStringUtil.isNull(savedId)) {
            listener.onResult(90200, null, null);
        } else {
            listener.onResult(0, null, null);
        }
    }

    /**
     * 클라이언트에서 NPSN 을 조회할 때 사용한다.
     */
    public void queryNpsn(Activity activity, NPAuthListener listener) {
        // Same check dialog as login, but with EmailLoginCheckCallback and without pre-filling an
        // email address.
        NPEmailLoginCheckDialog dialog = NPEmailLoginCheckDialog.newInstance(activity, extraData);
        EmailLoginCheckCallback emailLoginCheckCallback = new EmailLoginCheckCallback(this, activity, listener);
        dialog.setResultListener(emailLoginCheckCallback);
        dialog.showDialog(activity, NPEmailLoginCheckDialog.TAG);
    }

    /**
     * 이메일 입력(확인) 다이얼로그를 표시한다. initParam 이 있으면 이메일 입력란에 미리 채운다.
     */
    private void showLoginCheckDialog(Activity activity, String initParam, String session, NPAuthListener listener) {
        NPEmailLoginCheckDialog dialog = NPEmailLoginCheckDialog.newInstance(activity, session);
        // The callback keeps activity, session and listener, so the dialog opened next continues
        // with the same session and reports to the same listener.
        EmailLoginCheckWithIdCallback callback = new EmailLoginCheckWithIdCallback(this, activity, session, listener);

        dialog.setResultListener(callback);

        // Pre-filling happens only for a non-empty initParam; setEmailId must run before
        // showDialog, since the dialog reads it while creating its views.
        if (NXStringUtil.isNotNull(initParam)) {
            dialog.setEmailId(initParam);
        }
        dialog.showDialog(activity, NPEmailLoginCheckDialog.TAG);
    }

    /**
     * npsn 조회시에는 npsn not found 결과를 돌려주고, 그 외에는 회원가입 다이얼로그를 표시한다.
     */
    private void showSignUpDialog(Activity activity, int usingType, String initParam, String session, NPAuthListener listener) {
        // NPSN lookup mode shows no sign-up screen: a non-null listener gets the NPSN_NOT_FOUND
        // code, the message "npsn not found" and a null bundle.
        if (usingType == CODE_USING_TYPE_GET_NPSN) {
            NXToyResult result = new NXToyResult(NXToyErrorCode.NPSN_NOT_FOUND.getCode(), "npsn not found", "npsn not found");
            result.requestTag = NXToyRequestTag.GetNPSN.getValue();
            if (listener != null) {
                listener.onResult(NXToyErrorCode.NPSN_NOT_FOUND.getCode(), "npsn not found", null);
            }
        } else {
            // Sign-up receives the entered email as initParam and the flow's session, and reports
            // through EmailLoginCompleteListener.
            NPEmailSignUpDialog dialog = NPEmailSignUpDialog.newInstance(activity, initParam, session);
            EmailLoginCompleteListener sessionInfoResultReceiver = new EmailLoginCompleteListener(this, activity, initParam, session, listener);

            dialog.setResultListener(sessionInfoResultReceiver);
            dialog.showDialog(activity, "NPEmailLoginDialog");
        }
    }

    /**
     * 이메일 로그인 다이얼로그를 표시한다.
     */
    private void showLoginDialog(Activity activity, int usingType, String initParam, String session, NPAuthListener listener) {
        // The dialog receives usingType, initParam and session; EmailLoginCompleteHandler carries
        // initParam, session and listener for the completion step.
        NPEmailLoginDialog dialog = NPEmailLoginDialog.newInstance(activity, usingType, initParam, session);
        EmailLoginCompleteHandler listenerHandler = new EmailLoginCompleteHandler(this, activity, initParam, session, listener);

        dialog.setResultListener(listenerHandler);
        dialog.showDialog(activity, "NPEmailLoginDialog");
    }

}
