/*
 * Wraps the legoid SDK's Cookies, EndpointConfigurator, Login, Logout and CurrentUser requests,
 * each built with a callback object that holds this manager and the caller's NPAuthListener. Those
 * callbacks use the static accessors to reach private helpers. The helpers parse the user JSON,
 * map connection errors to NXToyErrorCode values and delete cookies, and the accessors also reach
 * the logout listener that NPLegoIdAccessToken registers. One shared instance comes from
 * getInstance; disposeOfInstance drops it, and with it the registered logout listener.
 */
package kr.co.callalin.android.sns.legoid.request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.legoid.Cookies;
import com.alnolin.android.sdk.legoid.CurrentUser;
import com.alnolin.android.sdk.legoid.EndpointConfigurator;
import com.alnolin.android.sdk.legoid.Login;
import com.alnolin.android.sdk.legoid.Logout;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXDateUtil;

import java.util.Date;

import kr.co.callalin.android.sns.NPAuthListener;

import org.json.JSONObject;

import unnamed.CookiesCallback;
import unnamed.CurrentUserCallback;
import unnamed.EndpointConfiguratorCallback;
import unnamed.LegoIdLogoutCallback;
import unnamed.LoginCallback;

public class NPLegoIdReqeustManager {
	public static final String KEY_LEGOID_COOKIES = "key_legoId_cookies";
	public static final String KEY_LOGIN_RESULT = "key_legoId_login_result";
	
	
	private static NPLegoIdReqeustManager instance;
	
	private LegoIdLogoutListener logoutListener;
	
	private static final String DATE_FORMAT = "yyyy.MM.dd";
	
	/**
	 * Thirty seconds, applied to both the connection and the socket timeout.
	 */
	private static final int TIMEOUT_MILLIS = 30000;
	
	private static final String LOG_TAG = "[" + NPLegoIdReqeustManager.class.getName() + "], ";
	
	// Accessors used by the callback classes
	public static String getLogTag() {
		return LOG_TAG;
	}
	
	public static LegoIdLogoutListener getLogoutListener(NPLegoIdReqeustManager manager) {
		return manager.logoutListener;
	}
	
	public static void clearCookies(NPLegoIdReqeustManager manager, Context context) {
		manager.deleteAllCookies(context);
	}
	
	public static void reportConnectionError(NPLegoIdReqeustManager manager, ConnectionErrors errorCode, String message, NPAuthListener listener) {
		manager.handleConnectionError(errorCode, message, listener);
	}
	
	public static void parseUserInfoFor(NPLegoIdReqeustManager manager, String user, NPAuthListener listener) {
		manager.parseUserInfo(user, listener);
	}
	
	public static NPLegoIdReqeustManager getInstance() {
		if(instance == null) {
			synchronized(NPLegoIdReqeustManager.class) {
				if(instance == null) {
					instance = new NPLegoIdReqeustManager();
				}
			}
		}
		return instance;
	}
	
	public static void disposeOfInstance() {
		if(instance != null) {
			instance = null;
		}
	}
	
	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setLegoIdLogoutListener(LegoIdLogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}
	
	
	
	/**
	 * A null listener means nothing is requested. An exception while starting the Cookies request
	 * goes back to the listener at once as LEGOID_NOT_SUPPORT_ERROR.
	 */
	public void requestCookie(NPAuthListener listener) {
		if(listener == null) {
			NXLog.info(LOG_TAG +  "requestCookie listener is null!");
		} else {
			try {
				new Cookies( new CookiesCallback(this, listener) ).getAll();
			} catch (Exception e) {
				listener.onResult(NXToyErrorCode.LEGOID_NOT_SUPPORT_ERROR.getCode(), e.getMessage(), null);
			}
			
		}
	}
	
	
	
	/**
	 * Sets the experience and timeouts of the LEGO SDK and runs the EndpointConfigurator.
	 */
	@SuppressWarnings("deprecation")
	public void executeEndpointConfigurator(Context context, String experience, String url, NPAuthListener listener) {
		try {
			// CoreSettings fields are static, so these values apply to every later SDK request in
			// the process, not just this configurator.
			CoreSettings.EXPERIENCE = experience;
			CoreSettings.TIME_OUT_CONNECTION = TIMEOUT_MILLIS;
			CoreSettings.TIME_OUT_SOCKET = TIMEOUT_MILLIS;

			new  EndpointConfigurator( new EndpointConfiguratorCallback(this, listener), context, url).executeRequest();
			
		} catch (Exception e) {
			// Any failure while configuring or starting the request is logged. When a listener
			// exists, it is also reported as LEGOID_NOT_SUPPORT_ERROR with the exception text.
			NXLog.error(LOG_TAG + "exception message:" + e.toString());
			
			if ( listener != null ) {
				listener.onResult(NXToyErrorCode.LEGOID_NOT_SUPPORT_ERROR.getCode(), e.toString(), null);
			}
		} 
	}
	
	
	public void login(Activity activity, NPAuthListener listener) {
		
		// login, logout and getCurrentUser catch nothing, so an exception from the SDK call
		// reaches the caller instead of the listener.
		new Login(activity, new LoginCallback(this, listener ) ).presentLogin();
	}

	public void logout(Context context, NPAuthListener listener) {
		new Logout(context, new LegoIdLogoutCallback(this, context, listener)).executeRequest();
	}

	public void getCurrentUser(Context context, NPAuthListener listener) {
		new CurrentUser( new CurrentUserCallback(this, listener),  context ).executeRequest();
	}
	
	/**
	 * Expects a JSON object whose Data object holds Authenticated plus the profile fields. A
	 * missing field or malformed JSON lands in the catch and is reported as LEGOID_UNKNOWN_ERROR
	 * with the exception message.
	 */
	private void parseUserInfo(String user, NPAuthListener listener) {
		if(listener == null) {
			NXLog.info(LOG_TAG + " getLegoIdUserInfo, listener is null");
		} else {	
			try {
				JSONObject userObject = new JSONObject(user);
				JSONObject data = userObject.getJSONObject("Data");
				
				// When Authenticated is false, no profile field is read and
				// LEGOID_GET_USERINFO_FAILED is returned.
				if (!data.getBoolean("Authenticated")) {
					listener.onResult(NXToyErrorCode.LEGOID_GET_USERINFO_FAILED.getCode(), "Failed to authenticated.", null);
				}
				else {

					String publicUserId = data.getString("PublicUserId"); 
					
					String email = data.getString("Email");
					String gender = data.getString("Gender");
					String pictureUrl = data.getString("Avatar");
					String personName = data.getString("UserName");
					int age = data.getInt("Age");
					String birthday = parseBirthday(data.getString("DateOfBirth"));
					
					Bundle resultBundle = new Bundle();
					resultBundle.putString("KEY_ID", (publicUserId == null) ? "" : publicUserId);
					resultBundle.putString("KEY_PERSON_NAME", (personName == null) ? "" : personName);
					resultBundle.putString("KEY_PICTURE_URL", (pictureUrl == null) ? "" : pictureUrl);
					resultBundle.putString("KEY_EMAIL", (email == null) ? "" : email);
					// The single Age value fills both the max and the min of the age range.
					resultBundle.putInt("KEY_AGERANGE_MAX", age);
					resultBundle.putInt("KEY_AGERANGE_MIN", age);
					resultBundle.putString("KEY_BIRTHDAY", (birthday == null) ? "" : birthday );
					

					// gender values: 0 male, 1 female, 2 other, 3 unknown
					if (gender == null) {
						resultBundle.putInt("KEY_GENDER", 3);
					} else if ("male".equalsIgnoreCase(gender)) {
						resultBundle.putInt("KEY_GENDER", 0);
					} else if ("female".equalsIgnoreCase(gender)) {
						resultBundle.putInt("KEY_GENDER", 1);
					} else {
						resultBundle.putInt("KEY_GENDER", 2);
					}
					
					listener.onResult(0, "success", resultBundle);
				}
			} catch (Exception e){
				listener.onResult(NXToyErrorCode.LEGOID_UNKNOWN_ERROR.getCode(), e.getMessage(), null);
			}
		}
	}

	// Extracts the millisecond timestamp between the parentheses and formats it
	private String parseBirthday(String dateOfBirthObject) {
		
		String birthDayStr = null;
					
		try {
			if (dateOfBirthObject != null) {
				StringBuilder sb = new StringBuilder(dateOfBirthObject);
			
				int startIndex = sb.indexOf("(");
				int endIndex = sb.indexOf(")");
				
				// Both parentheses must be present; for /Date(1000)/ the text 1000 is read as
				// milliseconds since the epoch. A non-numeric value throws inside the try and is
				// only logged, so the result stays null and the bundle gets an empty birthday.
				if ((startIndex != -1) && (endIndex != -1)) {
					String timeStampStr = sb.substring(startIndex + 1, endIndex);
					Date date = new Date(Long.valueOf(timeStampStr));
					
					birthDayStr = NXDateUtil.formattedDate(date, DATE_FORMAT);
				}
			}
					
		} catch (Exception e) {
			NXLog.error(LOG_TAG + " parseBirthDay, exception:" + e.toString());
		}
		
		return birthDayStr;
	}
	
	
	/**
	 * NPLegoIdAccessToken registers its LogoutCallback as this listener, and getLogoutListener
	 * hands it to the callback classes.
	 */
	public static interface LegoIdLogoutListener {
		public void onLogout();
	}
	
	private void deleteAllCookies(Context context) {
		try {
			// Failures are logged at info level and swallowed, so callers can't tell whether the
			// cookies were removed.
			Cookies.deleteAll(context);
		} catch (Exception e) {
			NXLog.info(LOG_TAG + " clearCookie exception:" + e.toString());
		}
	}
	
	private void handleConnectionError(ConnectionErrors errorCode, String message, NPAuthListener listener) {
		if(listener == null) {
			NXLog.info(LOG_TAG + " handleConnectionError, listener parameter is null");
		} else {
			// ResponseError maps to LEGOID_COMMON_RESPONSE_ERROR and both timeout kinds map to
			// NETWORK_TIMEOUT. Every other value stays LEGOID_UNKNOWN_ERROR, and the SDK message
			// is passed through unchanged.
			int errorCodeInt = NXToyErrorCode.LEGOID_UNKNOWN_ERROR.getCode();
			
			switch(errorCode) {
			case ResponseError : 
				errorCodeInt = NXToyErrorCode.LEGOID_COMMON_RESPONSE_ERROR.getCode();
				break;
			case SocketTimeout :
			case HttpConnectionTimeout :
				errorCodeInt = NXToyErrorCode.NETWORK_TIMEOUT.getCode();
				break;
			default : 
				break;
			}
			
			listener.onResult(errorCodeInt, message, null);
		}
	}

}
