/*
 * Email sign-in plugin. login and queryNpsn each start NPEmailLoginCheckActivity with the session
 * JSON held in extraData. Their results come back through onActivityResult, which sends each
 * request code to its own handler. A successful login result is saved in preferences under
 * "email": isConnect reads that entry and logout clears it. getUserInfo runs an asynchronous
 * request built from the same session. Friend lists are reported as unsupported, and
 * getAccessToken returns empty tokens.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyGetEmailUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.UserInfoCallback;

public class NXEmail extends NXAuthPlugin {

	public static final int REQ_EMAIL_LOGIN = 38941;
	public static final int REQ_EMAIL_SIGNUP = 38942;
	public static final int REQ_GET_NPSN_CODE = 38945;
	public static final int RESULT_CLOSE = 1000;
	public static final String KEY_TOY_SESSION = "toysession";
	public static final String KEY_TOY_RESULT = "toyresult";
	private static final String emailPrefKey = "email";
	public static String SERVICE_NAME = "email";
	private NXAuthListener loginListener;

	public NXEmail(Context applicationContext) {
		super(applicationContext);
	}

	@Override
	public void isConnect(Context context, NXAuthListener listener) {
		// Reports 0 when a login result has been stored by handleLoginResult, and CODE_NOT_SUPPORT
		// otherwise.
		if (NXStringUtil.isNull(getPref().getString(emailPrefKey, ""))){
			listener.onResult(CODE_NOT_SUPPORT, null, null);
		}else{
			listener.onResult(0, null, null);
		}
	}

	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		Bundle bundle = new Bundle();
		// Email login has no SNS tokens, so both keys hold empty strings and the result code is
		// always 0.
		bundle.putString(KEY_ACCESSTOKEN, "");
		bundle.putString(KEY_SECRETTOKEN, "");
		listener.onResult(0, null, bundle);

	}

	@Override
	public void getUserInfo(Context context, final NXAuthListener listener) {
		NXToySession toySession;
		// extraData, given through setExtraData, is parsed as a session JSON; when it is absent a
		// new blank session is sent instead.
		if (NXStringUtil.isNotNull(extraData)) {
			toySession = NXJsonUtil.fromObject(extraData, NXToySession.class);
		} else {
			toySession = new NXToySession();
		}
		NXToyGetEmailUserInfoRequest request = (NXToyGetEmailUserInfoRequest) NXToyRequestFactory
				.createRequest(NXToyRequestType.GetEmailUserInfo,
						toySession);
		assert request != null;
		// The request runs asynchronously, so UserInfoCallback, not this method, is what later
		// reports to the caller's listener.
		request.setListener(new UserInfoCallback(this, listener));
		request.execAsync();
	}

	@Override
	public void getFriends(Context activity, boolean reset, final NXAuthFriendsListener listener) {
		// Always reports CODE_NOT_SUPPORT with no friend data and hasNext set to false.
		listener.onResult(CODE_NOT_SUPPORT, null, false,null);
		
	}
	@Override
	public void login(final Activity activity, NXAuthListener listener) {
		loginListener = listener;
		Intent intent = new Intent(activity, NPEmailLoginCheckActivity.class);
		// The activity receives loginType 4 and the session JSON; its result returns here under
		// REQ_EMAIL_LOGIN.
		intent.putExtra("loginType",4);
		intent.putExtra("toySession", extraData);
		activity.startActivityForResult(intent, REQ_EMAIL_LOGIN);
		
	}
	
	
	@Override
	public void logout(Context context, NXAuthListener listener) {
		// Overwriting the stored login result with an empty string makes isConnect stop reporting
		// 0; commit writes it synchronously.
		getEditor().putString(emailPrefKey, "").commit();
		if(listener!=null){
			listener.onResult(0,null,null);
		}
	}


	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, NXAuthListener listener) {
		NXLog.debug("OnActivityResult " + resultCode);
		// Returns false only when there is no listener; otherwise it returns true, even for
		// request codes that no branch handles.
		if (listener == null) {
			return false;
		}

		// A cancel is checked before the request code, so it covers both the login and the NPSN
		// flows.
		if (resultCode == Activity.RESULT_CANCELED) {
			NXToyResult toyResult = new NXToyResult();
			toyResult.errorCode = NXAuthPlugin.CODE_USER_CANCEL;
			toyResult.errorDetail = "user canceled";
			Bundle bundle = new Bundle();
			bundle.putString(NXEmail.KEY_TOY_RESULT, NXJsonUtil.toJsonString(toyResult));
			listener.onResult(NXAuthPlugin.CODE_USER_CANCEL, null, bundle);
			return true;
		}
		
		switch (requestCode) {
		case REQ_EMAIL_LOGIN:
			handleLoginResult(data, listener);
			break;
		case REQ_GET_NPSN_CODE:
			handleNpsnResult(data, listener);
			break;	
		default:
			break;
		}

		return true;
	}

	private void handleLoginResult(Intent data, NXAuthListener listener)  {
		if (data != null && data.hasExtra("result")) {
			String jsonResult = data.getStringExtra("result");
			// parsing result
			NXToyLoginResult loginResult = NXJsonUtil.fromObject(jsonResult, NXToyLoginResult.class);
			Bundle bundle = new Bundle();
			// Only a login with error code 0 is stored for isConnect, but failed logins still
			// reach the listener with their code and detail.
			if (loginResult.errorCode == 0) {
				getEditor().putString(emailPrefKey, jsonResult).commit();
			}
			// The session JSON handed back by the activity is forwarded alongside the raw result
			// JSON.
			bundle.putString(NXEmail.KEY_TOY_SESSION, data.getStringExtra(NXEmail.KEY_TOY_SESSION));
			bundle.putString(NXEmail.KEY_TOY_RESULT, jsonResult);
			listener.onResult(loginResult.errorCode, loginResult.errorDetail, bundle);
		} else {
			listener.onResult(CODE_UNKNOWN_ERROR, "return data is null", null);
		}
	}

	private void handleNpsnResult(Intent data, NXAuthListener listener) {
		Bundle bundle = new Bundle();
		// Like handleLoginResult, missing return data is reported as an unknown error.
		if (data == null || !data.hasExtra("result")) {
			listener.onResult(CODE_UNKNOWN_ERROR, "return data is null", null);
			return;
		}
		String jsonResult = data.getStringExtra("result");
		// parsing result
		NXToyNpsnResult npsnResult= NXJsonUtil.fromObject(jsonResult, NXToyNpsnResult.class);	
		// JSON that does not parse to a result is reported the same way as missing data.
		if (npsnResult == null) {
			listener.onResult(CODE_UNKNOWN_ERROR, "return data is null", null);
			return;
		}
		// Unlike a login result, the NPSN result is passed to the listener but never written to
		// preferences.
		bundle.putString(NXEmail.KEY_TOY_RESULT, jsonResult);
		bundle.putString(NXEmail.KEY_TOY_SESSION, data.getStringExtra(NXEmail.KEY_TOY_SESSION));
		listener.onResult(npsnResult.errorCode, npsnResult.errorDetail, bundle);
	}


	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public boolean isConnected() {
		// Always false; connection state is reported only through isConnect.
		return false;
	}
	
	/**
	 * Opens the login activity in getNpsn mode, and its result is routed to handleNpsnResult
	 * through REQ_GET_NPSN_CODE.
	 */
	public void queryNpsn(Activity activity) {
		Intent intent = new Intent(activity, NPEmailLoginCheckActivity.class);
		intent.putExtra("toySession", extraData);
		intent.putExtra("loginType",4);
		intent.putExtra("mode", "getNpsn");
		activity.startActivityForResult(intent, REQ_GET_NPSN_CODE);		
	}

}
