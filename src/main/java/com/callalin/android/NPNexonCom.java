/*
 * Auth plugin that signs in through NPNXComLoginDialog and keeps its connection state as one
 * preference string under KEY_CONNECTION_DATA. login and queryNpsn open the same dialog in modes 0
 * and 1, and getNexonSN opens NPGetNexonSNDialog; all three pass the inherited extraData. logout
 * blanks the stored string, which isConnect, and through it getUserInfo, reads back: empty gives
 * code 90200, anything else gives 0.
 */
package com.callalin.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.callalin.android.ui.NPGetNexonSNDialog;
import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;

import unnamed.ForwardingAuthListener;
import unnamed.ToyLoginResultListener;

public class NPNexonCom extends NPAuthPlugin {
	public final static String KEY_TOY_SESSION = "toysession";
	public final static String KEY_TOY_RESULT = "toyresult";
	private final static String KEY_CONNECTION_DATA = "nxcom";
	public static String SERVICE_NAME = "nexon";
	/**
	 * Created on the first login and reused afterwards, so every login dialog from this instance
	 * shares one sign-in object.
	 */
	public NPGoogleSignIn googleSignIn;

	/**
	 * Lets code outside the class reach the inherited preferences editor of a given instance.
	 */
	public static SharedPreferences.Editor editorOf(NPNexonCom service) {
		return service.getEditor();
	}

	public NPNexonCom(Context context) {
		super(context);
	}

	@Override
	public void login(Activity activity, NPAuthListener listener) {
		if (googleSignIn == null) {
			googleSignIn = new NPGoogleSignIn(activity);
		}
		NPNXComLoginDialog loginDialog = NPNXComLoginDialog.newInstance(activity,
				0, extraData);
		loginDialog.setResultListener(new ToyLoginResultListener(this, listener));
		loginDialog.setGoogleSignIn(googleSignIn);
		loginDialog.showDialog(activity, "NPNXComLoginDialog");
	}

	@Override
	public void logout(Context context,NPAuthListener listener) {
		SharedPreferences.Editor editor = getEditor();
		// An empty string is enough to disconnect, since isConnect treats empty data as not
		// connected; commit writes synchronously.
		editor.putString(KEY_CONNECTION_DATA, "").commit();

		// A null listener is accepted here; otherwise the result is code 0 with no data.
		if (listener != null) {
			listener.onResult(0, null, null);
		}
	}

	@Override
	public void getUserInfo(Context context,NPAuthListener listener) {
		// No user data is fetched; the answer is the isConnect result, passed through a
		// ForwardingAuthListener that also holds this plugin.
		isConnect(context,new ForwardingAuthListener(this,listener));
	}

	@Override
	public void getFriends(Context context,boolean isContinue,NPAuthFriendsListener listener) {
			listener.onResult(90200, null, false, null);
	}

	@Override
	public void getAccessToken(Context context,NPAuthListener listener) {
		Bundle bundle = new Bundle();
		// Both tokens are empty strings, and the result code is 0.
		bundle.putString("KEY_ACCESSTOKEN", "");
		bundle.putString("KEY_SECRETTOKEN", "");

		listener.onResult(0, null, bundle);
	}

	@Override
	public void isConnect(Context context,NPAuthListener listener) {
		String data = getPref().getString(KEY_CONNECTION_DATA, "");

		if (NXStringUtil.isNull(data)) {
			listener.onResult(90200, null, null);
		} else {
			listener.onResult(0, null, null);
		}
	}

	@Override
	public boolean isConnected() {
			return false;
	}

	public void queryNpsn(Activity cntx,NPAuthListener listener){
		NPNXComLoginDialog loginDialog = NPNXComLoginDialog.newInstance(cntx,
				1,extraData);
		loginDialog.setResultListener(listener);
		loginDialog.showDialog(cntx, "NPNXComLoginDialog");
	}

	public void getNexonSN(Activity cntx, NPAuthListener listener){
		NPGetNexonSNDialog getNexonSNDialog = NPGetNexonSNDialog.newInstance(cntx,extraData);
		getNexonSNDialog.setResultListener(listener);
		getNexonSNDialog.showDialog(cntx, "NPGetNexonSNDialog");
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

}
