/*
 * Implements the plugin for Daum's OAuth2 implicit-token login. The constructor reads the client
 * id from manifest meta-data, then creates the process-wide login handler and a token store. login
 * opens NPDaumLoginWebDialog on the authorize URL, and handleUrlScheme turns a callback URL into a
 * listener result. The token store is the shared state: isConnect, isConnected and getAccessToken
 * read it, logout clears it, and handleUrlScheme replaces it. getUserInfo builds the same
 * authorize URL and hands it, with the current Daum cookies, to a background DaumTokenRequestTask.
 */
package kr.co.callalin.android.sns.daum;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.util.NXStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;

import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.impl.AccessTokenStore;
import net.daum.mf.oauth.impl.OAuthUtils;

import unnamed.DaumLoginHandler;
import unnamed.DaumTokenRequestTask;

public class NPDaum extends NPAuthPlugin {


		/**
		 * Daum-specific result codes run from 90701 to 90710, apart from the base plugin's 902xx
		 * codes.
		 */
		public static final int CODE_DAUM_INVALID_AUTH_REQUEST = 90701;
		public static final int CODE_DAUM_TOKEN_EXPIRED = 90702;
		public static final int CODE_DAUM_GET_TOKEN_FAILED = 90703;
		public static final int CODE_DAUM_NOT_CONNECTED = 90704;
		public static final int CODE_DAUM_UNAUTH_CLIENT = 90705;
		public static final int CODE_DAUM_ACCESS_DENIED = 90706;
		public static final int CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE = 90707;
		public static final int CODE_DAUM_INVALID_SCOPE = 90708;
		public static final int CODE_DAUM_UNKNOWN = 90709;
		public static final int CODE_DAUM_NETWORK_FAIL = 90710;


		public static final int REQ_DAUM_CODE = 38951;
		private String clientId;

		/**
		 * Listener of the most recent login call; it is null until login runs, and each later
		 * login replaces it.
		 */
		private NPAuthListener listener;
		private AccessTokenStore tokenStore;

		public static String SERVICE_NAME = "daum";

		// Accessor used by the login handler and token request task
		public static NPAuthListener getLoginListener(NPDaum daum) {
			return daum.listener;
		}

		/**
		 * Throws if package info cannot be read or if NXStringUtil.isNull rejects the
		 * DAUM_OAUTH_CLIENT_ID meta-data entry, so a plugin object only exists with a client id.
		 * The token store, which is keyed by that id, is built afterwards.
		 */
		public NPDaum(Context ctx) throws Exception {
			super(ctx);
			try {
				ApplicationInfo app = ctx.getPackageManager()
						.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = app.metaData;
				clientId = metaData.getString("DAUM_OAUTH_CLIENT_ID");

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				throw new Exception("Daum clientID CHECK!");
			}
			if (NXStringUtil.isNull(clientId)) {
				throw new Exception("Daum clientID CHECK!");
			}

			initTokenStore(ctx);
            CookieSyncManager.createInstance(ctx);
		}

		private void initTokenStore(Context context) {
			initLoginHandler();
	        tokenStore = new AccessTokenStore(context, clientId);
		}


		/**
		 * Static and created only once per process: the first NPDaum instance's handler stays in
		 * place for later instances, and the login dialog posts its messages to it.
		 */
		public static NPDaumOAuthLoginHandler mDaumOAuthLoginHandler;
		private void initLoginHandler() {
	    	if (mDaumOAuthLoginHandler == null)
	    		mDaumOAuthLoginHandler = new DaumLoginHandler(this);
		}

		/**
		 * Reports one result to the given listener. It sends an error code when the scheme is not
		 * this client's callback or the URL carries an error. Otherwise it sends code 0 with a
		 * bundle holding the fixed id DAUM_CHANNEL_LOGIN and the new access token.
		 */
		public void handleUrlScheme(Uri uri, NPAuthListener listener) {
			String scheme = uri.getScheme();
			if (OAuthUtils.isAuthrizationCallbackUrl(scheme, clientId, null)) {

				// The implicit flow puts the token in the fragment, so swapping '#' for '?' lets
				// getQueryParameter read it. For example, a callback ending in
				// #access_token=T&expires_in=N becomes ?access_token=T&expires_in=N.
				String cb = uri.toString().replace("#", "?");
				Uri uri2 = Uri.parse(cb);
				String err=uri2.getQueryParameter("error");

				// An error value not in this list is reported as CODE_DAUM_UNKNOWN.
				if (err!=null) {
					if (err.equals("invalid_request")) {
						listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "", null);
					} else if (err.equals("unauthorized_client")) {
						listener.onResult(CODE_DAUM_UNAUTH_CLIENT, "", null);
					} else if (err.equals("access_denied")) {
						listener.onResult(CODE_DAUM_ACCESS_DENIED, "", null);
					} else if (err.equals("unsupported_response_type")) {
						listener.onResult(CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE, "", null);
					} else if (err.equals("invalid_scope")) {
						listener.onResult(CODE_DAUM_INVALID_SCOPE, "", null);
					} else {
						// Unlisted errors pass the raw error text as the message; the listed ones
						// send an empty message.
						listener.onResult(CODE_DAUM_UNKNOWN, err, null);
					}
				} else {
					// Replaces the token store with one built from the callback URL, so later
					// isConnected and getAccessToken calls see this login.
					tokenStore = new AccessTokenStore(this.applicationContext,this.clientId, uri2);
					Bundle retBundle = new Bundle();
					retBundle.putString(KEY_ID, "DAUM_CHANNEL_LOGIN");
					retBundle.putString(KEY_ACCESSTOKEN, tokenStore.getAccessToken());

					listener.onResult(0, "", retBundle);
				}
			} else {
				listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "AuthrizationCallbackUrl invalid", null);
			}
		}

		@Override
		public void login(Activity activity, NPAuthListener listener) {
            
			this.listener = listener;

	    	String authUrl;
	        try {
	        	// redirect_uri is URL-encoded because it is itself a URL placed inside a query
	        	// value; if encoding throws, the listener gets the error and no dialog is shown.
	        	String redirectUri = OAuthUtils.getAuthrizationCallbackUrl(clientId, null);
	        	authUrl = String.format(NXToyServerURL.route("https://apis.daum.net/oauth2/authorize") + "?response_type=token&client_id=%s&redirect_uri=%s",
	        			clientId, URLEncoder.encode(redirectUri, "utf-8"));

	        } catch (UnsupportedEncodingException e) {
	            listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "invaild auth request", null);
	            return;
	        }

	        NPDaumLoginWebDialog wd = NPDaumLoginWebDialog.newInstance(activity, authUrl, clientId);
	        
	        wd.setResultListener(listener);
	        wd.showDialog(activity, NPDaumLoginWebDialog.TAG);
            
		}

		@Override
		public void logout(Context context, NPAuthListener listener) {
			// Without a token store nothing is removed, yet a non-null listener still gets code 0.
			if(tokenStore!=null){
				tokenStore.removeToken(context);
				MobileOAuthLibrary.getInstance().expireAuthorization();
			}
			if (listener != null){
				listener.onResult(0, null, null);
			}
		}

		@Override
		public void isConnect(Context context,NPAuthListener listener)
		{
			String accessToken = "";
			if(tokenStore!=null){
				accessToken = tokenStore.getAccessToken();
			}
			if(accessToken != null)
			{
				listener.onResult(0, null, null);
			}
			else
			{
				listener.onResult(CODE_DAUM_NOT_CONNECTED, null, null);
			}
		}

		/** 접속중인지? */
		@Override
		public boolean isConnected() {
			String accessToken = "";
			if(tokenStore!=null){
				accessToken = tokenStore.getAccessToken();
			}
			if(accessToken != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		@Override
		public void getUserInfo(Context context, NPAuthListener listener) {
			String authUrl;
	        try {
	        	String redirectUri = OAuthUtils.getAuthrizationCallbackUrl(clientId, null);
	        	authUrl = String.format(NXToyServerURL.route("https://apis.daum.net/oauth2/authorize") + "?response_type=token&client_id=%s&redirect_uri=%s",
	        			clientId, URLEncoder.encode(redirectUri, "utf-8"));

	        } catch (UnsupportedEncodingException e) {
	            listener.onResult(CODE_DAUM_INVALID_AUTH_REQUEST, "invaild auth request", null);
	            return;
	        }
	        
	        // Cookies for .daum.net are read here, before the thread starts, and passed to the
	        // task with the authorize URL and listener; the listener's result then comes only from
	        // DaumTokenRequestTask.
	        String cookieStr = CookieManager.getInstance().getCookie(".daum.net");

	        Thread t = new Thread(new DaumTokenRequestTask(this, authUrl, cookieStr, listener));
	        t.start();
		}

		@Override
		public void getFriends(Context context, boolean isIncludeMe,
				NPAuthFriendsListener listener) {
			// Friend lists are not offered: every call answers CODE_NOT_SUPPORT with null data and
			// false.
			listener.onResult(CODE_NOT_SUPPORT, null, false, null);
		}

		@Override
		public void getAccessToken(Context context, NPAuthListener listener) {
			String accessToken = "";
			if(tokenStore!=null){
				accessToken = tokenStore.getAccessToken();
			}
			// The token comes back with a Bearer prefix, so a stored token T is returned as
			// "Bearer T" under KEY_ACCESSTOKEN. A token that NXStringUtil.isNotNull rejects yields
			// CODE_DAUM_GET_TOKEN_FAILED instead.
			if(NXStringUtil.isNotNull(accessToken)){
				Bundle bundle = new Bundle();
				bundle.putString(KEY_ACCESSTOKEN, "Bearer "+accessToken);
				listener.onResult(0, null, bundle);
			}else{
				listener.onResult(CODE_DAUM_GET_TOKEN_FAILED, null, null);
			}
		}

		@Override
		public String getServiceName() {
			return SERVICE_NAME;
		}
}
