/*
 * Authentication plugin that signs the user in through NPLoginActivity and keeps the returned
 * login JSON in the plugin's preferences under "nxcom". The stored string is the only connection
 * state: a successful login writes it, logout blanks it, and isConnect and getUserInfo read it.
 * login, queryNpsn and getNexonSN start screens for a result. The host activity must then pass
 * that result to onActivityResult, which dispatches on the request code to a handler that parses
 * the returned JSON and reports through the given listener.
 */
package com.callalin.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callalin.android.ui.NPGetNexonSNActivity;
import com.callalin.android.ui.NPLoginActivity;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;

import unnamed.NexonComUserInfoListener;

public class NXNexonCom extends NXAuthPlugin {

    public static String SERVICE_NAME = "nexon";

    /**
     * Preference key for the JSON of the last login whose errorCode was 0; an empty value reads as
     * not connected.
     */
    private static final String KEY_NXCOM = "nxcom";

    public static final String KEY_TOY_SESSION = "toysession";
    public static final String KEY_TOY_RESULT = "toyresult";
    public static final String KEY_NPSN = "nspn";
    /**
     * Set by login only; onActivityResult reports to the listener passed to it, not to this field.
     */
    private NXAuthListener pendingListener;

    /**
     * Request codes that onActivityResult switches on; any other code makes it return false.
     */
    public static final int REQ_NXCOM_CODE = 0x9813;
    public static final int REQ_GETNEXONSN_CODE = 0x9817;
    public static final int REQ_GET_NPSN_CODE = 0x9820;

    private static final int ERROR_UNKNOWN = 90901;
    /**
     * Reported when the returned intent is null or lacks the result extra.
     */
    private static final int ERROR_NULL_DATA = 90900;

    public NXNexonCom(Context context){
        super(context);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public boolean isConnected(){
        return false;
    }

    @Override
    public void isConnect(final Context context, final NXAuthListener listener){
        // A key that was never written falls back to "", so a fresh install answers 90400 just
        // like a logged-out user; neither answer carries a message or bundle.
        final String c =this.getPref().getString(KEY_NXCOM, "");

        if(NXStringUtil.isNull(c))
            listener.onResult(90400,null, null);
        else
            listener.onResult(0,null, null);
    }

    @Override
    public void login(Activity activity, NXAuthListener listener){
        // The result arrives in the hosting activity, which must forward it to onActivityResult
        // for REQ_NXCOM_CODE to be handled.
        this.pendingListener = listener;
        Intent intent = new Intent(activity, NPLoginActivity.class);
        intent.putExtra("toySession", extraData);
        activity.startActivityForResult(intent, REQ_NXCOM_CODE);
    }

    @Override
    public void logout(Context context, NXAuthListener listener){
        // Writing "" rather than removing the key is enough for isConnect to report 90400
        // afterwards; commit writes synchronously before the listener runs.
        getEditor().putString(KEY_NXCOM, "").commit();

        if(listener != null)
            listener.onResult(0, null, null);
    }

    @Override
    public void getFriends(Context context, boolean force, NXAuthFriendsListener listener) {
        // Friend lists are not offered: the answer is always 90400 with no data.
        listener.onResult(90400,null, false, null);
    }

    @Override
    public void getUserInfo(Context context, final NXAuthListener listener){
        // The connection check runs first, and the wrapper receives its result together with the
        // caller's listener.
        isConnect(context, new NexonComUserInfoListener(this, listener));
    };

    @Override
    public void getAccessToken(Context context, final NXAuthListener listener){
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACCESSTOKEN", "");
        bundle.putString("KEY_SECRETTOKEN", "");
        listener.onResult(0, null, bundle);
    };

    /**
     * Returns true when the result was consumed, false for a null listener or an unknown request
     * code.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, NXAuthListener listener){
        NXLog.debug("OnActivityResult " + resultCode);
        if (listener == null) {
            return false;
        }

        // Error, cancel
        if (resultCode == Activity.RESULT_CANCELED) {
            NXToyResult result = new NXToyResult();
            result.errorCode = 90401;
            result.errorDetail = "user canceled";

            Bundle bundle = new Bundle();
            // The error is serialized under the same toyresult key a successful result uses, so
            // callers read one key in both cases.
            bundle.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));
            listener.onResult(90401, null, bundle);
            return true;
        }

        switch (requestCode) {
            case REQ_NXCOM_CODE:
                handleLoginResult(data, listener);
                return true;
            case REQ_GET_NPSN_CODE:
                handleNpsnResult(data, listener);
                return true;
            case REQ_GETNEXONSN_CODE:
                // This screen's reply is not inspected: success with an empty message and no
                // bundle.
                listener.onResult(0,"",null);
                return true;
        }

        return false;
    };

    /**
     * Persists the JSON only when its errorCode is 0, e.g. errorCode 0 stores it and isConnect
     * then answers 0; a failed login is still reported with the full bundle.
     */
    private void handleLoginResult(Intent data, NXAuthListener listener) {
        // Login error
        if (data == null || !data.hasExtra(NPLoginActivity.DATA_RESULT)) {
            listener.onResult(ERROR_NULL_DATA, "return data is null", null);
            return;
        }

        String resultJson = data.getStringExtra(NPLoginActivity.DATA_RESULT);
        NXToyLoginResult result = NXJsonUtil.fromObject(resultJson, NXToyLoginResult.class);

        Bundle bundle = new Bundle();
        if (result.errorCode == 0) {
            getEditor().putString(KEY_NXCOM, resultJson).commit();
        }
        // The session extra may be absent, in which case a null value is stored under the key.
        bundle.putString(KEY_TOY_SESSION, data.getStringExtra(NPLoginActivity.DATA_TOYSESSION));
        bundle.putString(KEY_TOY_RESULT, resultJson);
        listener.onResult(result.errorCode, result.errorDetail, bundle);
    }


    // 넥슨 SN 조회 화면 열기
    public void getNexonSN(Activity activity, int rough) {
        // The caller chooses the request code; onActivityResult only recognises it when it equals
        // REQ_GETNEXONSN_CODE.
        Intent intent = new Intent(activity, NPGetNexonSNActivity.class);
        intent.putExtra("toySession", extraData);
        activity.startActivityForResult(intent, rough);
    }

    // NPSN 조회
    public void queryNpsn(Activity activity) {
        // Reuses the login screen in MODE_GET_NPSN, so its Login button sends an NPSN query
        // instead of signing in.
        Intent intent = new Intent(activity, NPLoginActivity.class);
        intent.putExtra("toySession", extraData);
        intent.putExtra(NPLoginActivity.EXTRA_MODE, NPLoginActivity.MODE_GET_NPSN);
        activity.startActivityForResult(intent, REQ_GET_NPSN_CODE);
    }

    /**
     * Unlike handleLoginResult, nothing is persisted here, so isConnect is unaffected by an NPSN
     * query.
     */
    private void handleNpsnResult(Intent data, NXAuthListener listener) {
        if (data == null || !data.hasExtra(NPLoginActivity.DATA_RESULT)) {
            listener.onResult(ERROR_NULL_DATA, "return data is null", null);
            return;
        }
        Bundle bundle = new Bundle();
        String resultJson = data.getStringExtra(NPLoginActivity.DATA_RESULT);
        NXToyNpsnResult result = NXJsonUtil.fromObject(resultJson, NXToyNpsnResult.class);

        bundle.putString(KEY_TOY_RESULT, resultJson);
        bundle.putString(KEY_TOY_SESSION, data.getStringExtra(NPLoginActivity.DATA_TOYSESSION));

        listener.onResult(result.errorCode, result.errorDetail, bundle);
    }
}
