/*
 * Routes email-based sign-in, sign-up, password reset and NPSN lookup to one of two backend
 * adapters, chosen by the numeric login type. The single shared instance builds both adapters once
 * from the context it first receives. determineEmailLoginProcess reads the registration flag from
 * the extras and either opens the login screen or handles the unregistered case. In that case it
 * opens the sign-up screen or, in NPSN-lookup mode, finishes the caller with an error result. The
 * other public calls pick an adapter, attach the session to it and forward the request with an
 * empty options Bundle.
 */
package kr.co.callalin.android.sns.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEmailManager {

    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final String KEY_TOY_SESSION = "key_toy_session";
    public static final String KEY_RESULT_DATA = "key_result_data";

    public static final String KEY_EXTRA_ACCOUNT_REGISTERED = "key_account_registered";

    public static final String MODE_GET_NPSN ="getNpsn";

    /**
     * Serves login type 4 in getEmailAdapter.
     */
    public NXEmailManager emailManager;
    /**
     * Serves login type 6 in getEmailAdapter.
     */
    public NXOneIdManager nxOneIdManager;
    public Context mContext;

    /**
     * Holds the single instance; once it exists, the context passed to later getInstance calls is
     * ignored.
     */
    public static NXToyEmailManager instance;

    private NXToyEmailManager(Context context){

        mContext = context;
        emailManager = new NXEmailManager(mContext);
        nxOneIdManager = new NXOneIdManager(mContext);

    }

    public static NXToyEmailManager getInstance(Context context){

        if (instance == null){

            synchronized (NXToyEmailManager.class) {

                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null){

                    instance = new NXToyEmailManager(context);
                }
            }
        }

        return instance;
    }

    public void determineEmailLoginProcess(Activity activity,  NXToyEmailParam param, NXToySession toySession, Bundle extra){

        // Bundle.getBoolean returns false when the key is absent, so missing extras take the
        // not-registered path.
        boolean accountRegistered = extra.getBoolean(KEY_EXTRA_ACCOUNT_REGISTERED);

        //계정이 등록된 경우
        if (accountRegistered) {

            moveToCaseRegisteredFlow(activity, param, toySession, extra);
        }
        //계정이 미등록된 경우
        else {
            moveToCaseNotRegisteredFlow(activity, param, toySession, extra);
        }
    }

    public void moveToCaseRegisteredFlow(Activity activity, NXToyEmailParam param, NXToySession toySession, Bundle extra){

        Intent intent = new Intent();

        intent.putExtra("email", param.email);
        intent.putExtra("toySession", NXJsonUtil.toJsonString(toySession));
        intent.putExtra("loginType", param.loginType);
        intent.setClass(activity, NPEmailLoginActivity.class);
        intent.putExtra("mode", param.mode);

        // The request code depends on the mode, e.g. "getNpsn" gives 38945 and any other mode,
        // null included, gives 38941, so the caller's result handler can tell the two flows apart.
        activity.startActivityForResult(intent, getRequestCodeByInputMode(param.mode));
    }

    public void moveToCaseNotRegisteredFlow(Activity activity, NXToyEmailParam param, NXToySession toySession, Bundle extra){

        Intent intent = new Intent();

        intent.putExtra("email", param.email);
        intent.putExtra("toySession", NXJsonUtil.toJsonString(toySession));
        intent.putExtra("loginType", param.loginType);

        // In NPSN-lookup mode no sign-up screen is shown; the calling activity is closed at once
        // with code 1203 in its result.
        if (MODE_GET_NPSN.equals(param.mode)){

            // 결과를 Json 형식으로 만든다.
            NXToyResult toyResult = new NXToyResult(1203, "npsn not found", "npsn not found");
            toyResult.requestTag = NXToyRequestType.GetNPSN.getCode();

            String result = NXJsonUtil.toJsonString(toyResult);
            intent.putExtra("result", result);
            // RESULT_OK is used even for the not-found outcome, so the receiver must read the code
            // inside the "result" JSON, not the result code.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        else {

            intent.setClass(activity, NPEmailSignUpActivity.class);
            // 38942 marks results that come back from the sign-up screen.
            activity.startActivityForResult(intent, 38942);
        }
    }

    public int getRequestCodeByInputMode(String mode){

        int requestCode;

        if (MODE_GET_NPSN.equals(mode)) {
            requestCode = 38945;
        } else {
            requestCode = 38941;
        }

        return requestCode;
    }


    /**
     * 1. 이메일을 이용하여 회원가입
     */
    public void signUp(NXToyEmailParam param, NXToySession toySession, NXToyEmailListener reqListener){


        // loginType must be 4 or 6, since any other value yields a null adapter that the next line
        // dereferences; the same holds for the other request methods.
        NXToyEmailAdapter emailAdapter = getEmailAdapter(param.loginType);
        emailAdapter.setToySession(toySession);

        Bundle option = new Bundle();
        emailAdapter.signUp(param.email, param.paswword, option, reqListener);
    }



    /**
     * 2. 이메일을 이용하여 로그인.
     */
    public void signIn(NXToyEmailParam param, NXToySession toySession, NXToyEmailListener reqListener){


        NXToyEmailAdapter emailAdapter = getEmailAdapter(param.loginType);
        emailAdapter.setToySession(toySession);

        Bundle option = new Bundle();
        emailAdapter.signIn(param.email, param.paswword, option, reqListener);
    }


    /**
     * 3. 비밀번호 찾기
     */
    public void findPassword(String email, int loginType,NXToySession toySession, NXToyEmailListener reqListener){


        NXToyEmailAdapter emailAdapter = getEmailAdapter(loginType);
        emailAdapter.setToySession(toySession);

        Bundle option = new Bundle();
        emailAdapter.findPassword(email, option, reqListener);
    }

    public void queryNpsn(NXToyEmailParam param, NXToySession toySession, NXToyEmailListener reqListener){

        NXToyEmailAdapter emailAdapter = getEmailAdapter(param.loginType);
        emailAdapter.setToySession(toySession);

        Bundle option = new Bundle();
        emailAdapter.queryNpsn(param.email, param.paswword, option, reqListener);

    }


    public NXToyEmailAdapter getEmailAdapter(int loginType){

        // Stays null unless loginType matches one of the two cases below.
        NXToyEmailAdapter adapter = null;

        switch (loginType) {

            case 4:
                adapter = emailManager;
                break;

            case 6:
                adapter = nxOneIdManager;
                break;
        }

        return adapter;
    }
}
