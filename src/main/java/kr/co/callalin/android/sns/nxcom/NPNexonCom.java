/*
 * Adapts the Nexon account login to the NPAuthPlugin interface. Login, NPSN query and Nexon serial
 * number lookups each open a dialog (NPNXComLoginDialog or NPGetNexonSNDialog). Each dialog is
 * seeded with the memSNUuid cached in the private nxinfo preferences and with the base class's
 * extraData, and it passes results to a listener that wraps the caller's callback. Connection
 * state is a provider marker that is read and cleared through the base class's preference helpers.
 * Friends and tokens are not backed by real data.
 */
package kr.co.callalin.android.sns.nxcom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.android.sns.nxcom.ui.NPGetNexonSNDialog;
import kr.co.callalin.android.sns.nxcom.ui.NPNXComLoginDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.LoginResultListener;
import unnamed.UserInfoListener;
import unnamed.NpsnQueryListener;
import unnamed.NexonSnWebListener;
import unnamed.NexonSnListener;

public class NPNexonCom extends NPAuthPlugin {
	public static String SERVICE_NAME = "nexon";
	private static final String PROVIDER_PREF_KEY = "nxcom";
	private static final String INFO_PREF_NAME = "nxinfo";
	private static final String NEXON_ID_PREF_KEY = "nxid";
	/**
	 * Holds only the cached memSNUuid under nxid; the provider marker is read and written through
	 * getPref and getEditor, not through this field.
	 */
	private SharedPreferences prefs;

	public static final String KEY_NEXON_ACCOUNT_ID = "key_nexon_id";
	public static final String KEY_TOY_SESSION = "toysession";
	public static final String KEY_TOY_RESULT = "toyresult";
	/**
	 * Created on the first login and reused by later logins, so later calls keep the instance
	 * built with the first activity.
	 */
	public NPGoogleSignIn googleSignIn;

	public NPNexonCom(Context context) {
		super(context);
		prefs = context.getSharedPreferences(INFO_PREF_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public void login(final Activity act, final NPAuthListener listener) {
		if (googleSignIn == null) {
			googleSignIn = new NPGoogleSignIn(act);
		}

		// Mode 0 is the login flow, and queryNpsn opens the same dialog with mode 1. The cached
		// memSNUuid is passed in, or an empty string if none is stored.
		NPNXComLoginDialog dialog = NPNXComLoginDialog.newInstance(act, 0, loadNexonSn(), extraData);
		dialog.setResultListener(new LoginResultListener(this, listener));

		dialog.setGoogleSignIn(googleSignIn);
		dialog.showDialog(act, "NPNXComLoginDialog");
	}

	@Override
	public void logout(final Context context, final NPAuthListener npAuthWorkerListener) {
		// Storing an empty string instead of removing the key makes isConnect report 90200
		// afterwards, because it tests the value with NXStringUtil.isNull.
		getEditor().putString(PROVIDER_PREF_KEY, "").commit();

		clearLastAuthenticationInfo();

		if (npAuthWorkerListener != null) {
			// The listener is optional here; success is reported as code 0 with no payload.
			npAuthWorkerListener.onResult(0, null, null);
		}
	}

	@Override
	public void getUserInfo(Context context, final NPAuthListener listener) {
		isConnect(context, new UserInfoListener(this, listener));
	}

	@Override
	public void getFriends(final Context context, boolean fetchAll, final NPAuthFriendsListener npAuthFriendsListener) {
		// Friends are never supported; 90200 is the same code isConnect returns when no provider
		// is stored.
		npAuthFriendsListener.onResult(90200, null, false, null);
	}

	@Override
	public void getAccessToken(Context context, final NPAuthListener npAuthAccessTokenListener) {
		// Both tokens are empty strings, so callers get code 0 with the keys present but no token
		// value.
		Bundle tokens = new Bundle();

		tokens.putString("KEY_ACCESSTOKEN", "");
		tokens.putString("KEY_SECRETTOKEN", "");

		npAuthAccessTokenListener.onResult(0, null, tokens);
	}

	@Override
	public void isConnect(Context context, NPAuthListener listener) {
		// Any non-empty marker counts as connected (code 0), and a missing or empty one yields
		// 90200. isConnected, by contrast, returns false unconditionally.
		if (!NXStringUtil.isNull(getPref().getString(PROVIDER_PREF_KEY, ""))) {
			listener.onResult(0, null, null);
		} else {
			listener.onResult(90200, null, null);
		}
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	public void queryNpsn(final Activity act, NPAuthListener listener) {
		final NPNXComLoginDialog dialog = NPNXComLoginDialog.newInstance(act, 1, loadNexonSn(), extraData);
		dialog.setResultListener(new NpsnQueryListener(this, listener));

		dialog.showDialog(act, "NPNXComLoginDialog");
	}

	public void getNexonSNFromWeb(final Activity act, final NPListener listener) {
		String memSNUuid = loadNexonSn();
		// The last argument turns native TPA off; getNexonSN differs only in passing true and in
		// its result listener.
		NPGetNexonSNDialog dialog = NPGetNexonSNDialog.newInstance(act, extraData, memSNUuid, false);
		dialog.setResultListener(new NexonSnWebListener(this, listener));
		dialog.showDialog(act, NPGetNexonSNDialog.TAG);
	}


	public void getNexonSN(final Activity act, final NPListener listener) {
		String memSNUuid = loadNexonSn();
		NPGetNexonSNDialog dialog = NPGetNexonSNDialog.newInstance(act, extraData, memSNUuid, true);
		dialog.setResultListener(new NexonSnListener(this, listener));
		dialog.showDialog(act, NPGetNexonSNDialog.TAG);
	}

	private void saveNexonSn(String memSNUuid) {
		prefs.edit().putString(NEXON_ID_PREF_KEY, memSNUuid).commit();
	}

	private String loadNexonSn() {
		// Returns an empty string when nothing is cached, and NPGetNexonSNDialog then skips
		// prefilling the ID field.
		return prefs.getString(NEXON_ID_PREF_KEY, "");
	}
}
