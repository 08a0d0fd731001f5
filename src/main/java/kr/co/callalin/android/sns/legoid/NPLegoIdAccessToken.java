/*
 * Holds one access token for the legoid plugin in memory, and also in SharedPreferences when
 * preferences were supplied at creation. requestAccessToken answers at once with a cached token
 * under KEY_ACCESSTOKEN, or else asks NPLegoIdReqeustManager for cookies. The static accessors let
 * the callback classes then fetch the partner token with those cookies, store it or clear it.
 * Building the instance also registers a LogoutCallback for it with the request manager.
 */
package kr.co.callalin.android.sns.legoid;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;
import kr.co.callalin.mdev.network.NXHttpURLRequest;

import unnamed.AccessTokenRequestDelegate;
import unnamed.CookieLoginListener;
import unnamed.LogoutCallback;
import unnamed.RequestExecutor;

public class NPLegoIdAccessToken {

	private static final String PARTNER_TOKEN_URL = "https://account2.alnolin.com/account/v1/partnertoken/";

	private String accessToken;
	
	private static final String PREF_KEY_ACCESS_TOKEN = "legoId_pref_key_accessToken";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	private static NPLegoIdAccessToken instance;
	/**
	 * Only the first call's preferences count; later calls return the existing instance and ignore
	 * the argument.
	 */
	static NPLegoIdAccessToken createInstance(SharedPreferences pref) {
		if (instance == null) {
			synchronized (NPLegoIdAccessToken.class) {
				if (instance == null) {
					instance = new NPLegoIdAccessToken(pref);
				}
			}
		}
		return instance;
	}
	
	public static NPLegoIdAccessToken getInstance() {
		// If this runs before createInstance, the singleton is built without preferences. The
		// token then lives only in memory for the life of that instance.
		return createInstance(null);
	}
	
	private NPLegoIdAccessToken(SharedPreferences pref) {
		if (pref != null) {
			preferences = pref;
			editor = preferences.edit();
			accessToken = preferences.getString(PREF_KEY_ACCESS_TOKEN, "");
		}
		
		NPLegoIdReqeustManager.getInstance().setLegoIdLogoutListener(new LogoutCallback(this));
	}
	
	/**
	 * The next getInstance or createInstance builds a new object, which registers its own logout
	 * callback with the request manager.
	 */
	public static void disposeOfInstance() {
		if (instance != null) {
			instance = null;
		}
	}
	
	// Accessors used by the callback classes
	public static String setAccessToken(NPLegoIdAccessToken token, String accessToken) {
		// Updates memory and, when preferences are available, writes the token to them.
		token.accessToken = accessToken;
		// commit writes synchronously on the calling thread.
		if (token.editor != null) {
			token.editor.putString(PREF_KEY_ACCESS_TOKEN, accessToken).commit();
		}
		return accessToken;
	}
	
	public static void clearToken(NPLegoIdAccessToken token) {
		token.clearAccessToken();
	}
	
	public static void fetchAccessTokenInfoFor(NPLegoIdAccessToken token, String cookieValue, String legoExperience, NPAuthListener listener) {
		token.fetchAccessTokenInfo(cookieValue, legoExperience, listener);
	}
	
	String getAccessToken() {
		return accessToken;
	}

	
	public void requestAccessToken(String legoExperience, NPAuthListener listener) {
		
		if (listener == null) {
			return;
		}
		
		if(NXStringUtil.isNotNull(accessToken)) {
			Bundle resultBundle = new Bundle();
			resultBundle.putString("KEY_ACCESSTOKEN", accessToken);
			
			listener.onResult(0, "success", resultBundle);
		} else {
			NPLegoIdReqeustManager.getInstance().requestCookie( new CookieLoginListener(this, listener, legoExperience) );
		}
		
	}
	
	private void fetchAccessTokenInfo(String cookieValue, String legoExperience, NPAuthListener listener) {
		
		// For experience abc the address is the routed partner-token base followed by abc.json.
		String url = NXToyServerURL.route(PARTNER_TOKEN_URL) + legoExperience + ".json";
		
		int requestId = -10;
		NXHttpURLRequest request = new NXHttpURLRequest("GET", new AccessTokenRequestDelegate(this, listener), url, requestId);
		request.setHeader("Cookie", cookieValue);
		
		// The request runs on its own thread through RequestExecutor, so this method returns
		// before any response. AccessTokenRequestDelegate, which holds the listener, is the one
		// handed the response.
		Thread requestThread = new Thread(new RequestExecutor(this, request));
		requestThread.start();
	}

	private void clearAccessToken() {
		accessToken = null;
		
		if(editor != null) {
			// Afterwards the stored value is an empty string while memory holds null.
			editor.putString(PREF_KEY_ACCESS_TOKEN, "").commit();
		}
	}
}
