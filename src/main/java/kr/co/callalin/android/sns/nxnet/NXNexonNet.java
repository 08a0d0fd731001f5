/*
 * Implements an auth plugin for one account service, with login through a web dialog and token
 * handling through asynchronous requests. App credentials (product id, secret key, redirect URI)
 * sit in preferences and are written by setNXNetInfo, so they must be stored before login or a
 * token request. Tokens live in the session held by NXNetSessionManager, which most methods reach
 * through getInstance and which login, logout and failed token reads clear. A static ticket must
 * be set through setTicket before exchangeTicketForToken can turn it into tokens. Each request
 * reports to a listener object, and those listeners call back into the plugin through the public
 * static accessors at the end of the class.
 */
package kr.co.callalin.android.sns.nxnet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetProfileNameRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetGetUserIdRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetLogoutRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRefreshTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetValidateTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.LoginDismissListener;
import unnamed.UserInfoListener;
import unnamed.UserIdListener;
import unnamed.TokenExchangeListener;
import unnamed.ProfileNameListener;
import unnamed.TokenRefreshListener;
import unnamed.LogoutListener;
import unnamed.TokenValidationListener;

/**
 * 넥슨넷(Nexon.net) 계정 관련 기능을 제공하기 위한 클래스<br>
 */
public class NXNexonNet extends NXAuthPlugin {
	/**
	 * AccessToken이 형식에 맞지않는경우의 에러코드<br>
	 * 
	 * Access Token 검증 등을 통해 유효하지않은 액세스토큰을 처리하기 위한 에러코드 <br>
	 */
	public static final int CODE_NXNET_INVALID_ACCESS_TOKEN = 94011;

	/**
	 * Access Token이 만료된경우의 에러코드
	 */
	public static final int CODE_NXNET_EXPIRE_ACCESS_TOKEN = 94017;

	/**
	 * Refresh token이 형식에 맞지않는경우에 발생하는 에러코드<br>
	 * 
	 * Refresh token에 대한 검증을 수행하는경우의 에러코드 <br>
	 */
	public static final int CODE_NXNET_INVALID_REFRESH_TOKEN = 94020;

	/**
	 * 사용자 강제 종료 에러코드
	 */
	public static final int CODE_NXNET_USER_CANCELED = 94022;
	
	/**
	 * 티켓 키값
	 */
	public static final String CODE_TICKET = "ticket";

	/**
	 * 시간단위 설정<br>
	 * 초단위 결과를 밀리세컨날 변경하기위한 값<br>
	 */
	public static final int DATE_SECOND = 1000;
	
	/**
	 *  상품고유번호 저장키
	 */
	public static final String CODE_PREF_KEY_PRODUCT_ID="nexonNetProductId";
	
	/**
	 * 시크릿키 저장키
	 */
	public static final String CODE_PREF_KEY_SECRET_KEY="nexonNetSecretKey";
	
	/**
	 * redirect uri 저장키
	 */
	public static final String CODE_PREF_KEY_REDIRECT_URI="nexonNetRedirectUri";

	/**
	 * 넥슨넷 서비스 이름
	 */
	public static final String SERVICE_NAME="nexonNet";

	/**
	 * Created fresh on each login that passes the checks, and read by the dismiss listener through
	 * getAuthDialog.
	 */
	private NXNetAuthDialog authDialog;

	/**
	 * Replaced at the start of every login, even when the login then fails its checks.
	 */
	private NXProgressDialog progressDialog;

	/**
	 * Static, so one value is shared by all instances and stays until setTicket replaces it.
	 */
	private static String ticket;
	
	/**
	 * 생성자
	 * 
	 * @param context
	 *            액티비티 또는 어플리케이션 컨텍스트
	 */
	public NXNexonNet(Context context) {
		super(context);

		// Pulls a stored session into memory only if none is held yet.
		loadSession(context);
	}

	/**
	 * 티켓 값을 설정하고 설정된 값을 반환
	 * 
	 * @param ticketValue
	 *            티켓 값
	 */
	public static String setTicket(String ticketValue) {
		ticket = ticketValue;

		return ticket;
	}

	public boolean existInfo(NXNetInfo netInfo) {
		// Returns false if any of product id, secret key or redirect URI fails isNotNull; the
		// ticket is not checked here.
		if(!NXStringUtil.isNotNull(netInfo.getProductId()))
			return false;
		else if(!NXStringUtil.isNotNull(netInfo.getSecretKey()))
			return false;
		else if(!NXStringUtil.isNotNull(netInfo.getRedirectUri()))
			return false;
		
		return true;
	}

	/**
	 * Nexon.net 계졍 인증을 수행하기 위해 로그인창을 생성한다.
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#login(android.app.Activity,
	 *      kr.co.callalin.android.sns.NXAuthListener)
	 */
	@Override
	public void login(Activity activity, NXAuthListener listener) {

		NXLog.debug("NXMP SDK : Nexon.net Login Start");
		progressDialog = new NXProgressDialog(activity);
		NXNetInfo netInfo = getNXNetInfo();
		
		// The stored session is cleared before the checks below, so even a login rejected for a
		// null activity or missing credentials logs the user out.
		NXNetSessionManager.getInstance(applicationContext).remove();
		
		if(activity == null) {
			NXLog.debug("NXMP SDK : Nexon.net Activity is null");
			
			if(listener != null) {
				// Checks run in order: a null activity gives 94001, then missing credentials give
				// 94008; the listener is optional in both.
				listener.onResult(94001, "Activity is null",null);
			}
		} else if(existInfo(netInfo) == false) {
			NXLog.debug("NXMP SDK : Nexon.net Product id, secret Key or redirect uri is null");
			
			if(listener != null) {
				listener.onResult(94008, "Product id, secret key or redirect uri is null",null);
			}
		} else {
			authDialog = new NXNetAuthDialog(activity, netInfo);
			// The result is delivered when the dialog is dismissed, not when this method returns.
			authDialog.setOnDismissListener(new LoginDismissListener(this, activity, listener));
			authDialog.show();
		}
	}

	/**
	 * Nexon Net Access Token값을 반환
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#getAccessToken(android.content.Context,
	 *      kr.co.callalin.android.sns.NXAuthListener)
	 */
	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		String accessToken = NXNetSessionManager.getInstance(context).getSession().getAccessToken();

		// A present token yields code 0 with a Bundle holding the service name and token; unlike
		// isConnect, the listener is called without a null check, so callers must pass one.
		if(!NXStringUtil.isNull(accessToken)) {
			Bundle data = new Bundle();

			data.putString("KEY_SNS_NAME", "NXNet");
			data.putString("KEY_ACCESSTOKEN", accessToken);

			listener.onResult(0, "", data);
		}
		else {
			NXLog.debug("NXMP SDK : Nexon.net AccessToken is null");
			// An absent token also clears the stored session before 94011 is reported.
			NXNetSessionManager.getInstance(context).remove();
			
			listener.onResult(CODE_NXNET_INVALID_ACCESS_TOKEN, "Accesstoeken is null", null);
		}
	}

	/**
	 * Nexon.net은 friend개념이 없으므로 지원하지 않는다.<br>
	 * 결과 코드는 항상 90400 이다.
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#getFriends(android.content.Context,
	 *      boolean, kr.co.callalin.android.sns.NXAuthFriendsListener)
	 */
	@Override
	public void getFriends(Context context, boolean isNextPage, NXAuthFriendsListener listener) {
		if(listener != null)
			listener.onResult(90400, "Do not support", false,null);
	}

	/**
	 * 서비스 이름을 반환 (nexonNet 으로 정의)
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#getServiceName()
	 */
	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	/**
	 * Nexon.net 사용자 고유 번호 값을 반환<br>
	 * 
	 * 결과값으로 사용자 고유 번호를 반환 한다.<br>
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#getUserInfo(android.content.Context,
	 *      kr.co.callalin.android.sns.NXAuthListener)
	 */
	@Override
	public void getUserInfo(Context context, NXAuthListener listener) {

		loadSession(context);
		
		// Runs refreshToken first; while the token is still valid, that step reports success
		// without a network call, and UserInfoListener carries the flow on.
		refreshToken(context, new UserInfoListener(this, context, listener));
	}

	/**
	 * Nexon.net 정보가 등록되어있는지를 확인
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#isConnect(android.content.Context,
	 *      kr.co.callalin.android.sns.NXAuthListener)
	 */
	@Override
	public void isConnect(Context context, NXAuthListener listener) {
		// Gives 0 when a token is stored and 94021 otherwise, with a null listener allowed.
		if(isConnected()) {
			if(listener != null)
				listener.onResult(0, "", null);
		}
		else {
			if(listener != null)
				listener.onResult(94021, "NXNet account is not connect.", null);
		}
	}

	/**
	 * Nexon.net 계졍 정보 등록 여부
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#isConnected()
	 */
	@Override
	public boolean isConnected() {
		String accessToken = NXNetSessionManager.getInstance(applicationContext).getSession().getAccessToken();
		// Only checks that a token is present; an expired token still counts as connected.
		return NXStringUtil.isNotNull(accessToken);
	}

	/**
	 * Nexon.net 계정 로그아웃<br/>
	 * 
	 * @see kr.co.callalin.android.sns.NXAuthPlugin#logout(android.content.Context,
	 *      kr.co.callalin.android.sns.NXAuthListener)
	 */
	@Override
	public void logout(Context context, NXAuthListener listener) {
		loadSession(context);
		
		NXNetSessionManager instance = NXNetSessionManager.getInstance(context);

		// With no token there is nothing to revoke, so the session is cleared locally and success
		// is reported at once.
		if(NXStringUtil.isNull(instance.getSession().getAccessToken())) {
			instance.remove();

			// 로그아웃 성공
			if(listener != null)
				listener.onResult(0, "", null);
		} else {
			NXNetLogoutRequest request = new NXNetLogoutRequest(context, instance.getSession());
			// LogoutListener gets the session manager so it can act on the stored session once the
			// server replies.
			request.setListener(new LogoutListener(this, instance, listener));
			request.execAsync();
		}
	}

	/**
	 * 넥슨넷 액세스 토큰값이 유효한지를 확인
	 */
	public void validateToken(Context context, NXAuthListener listener) {
		loadSession(context);
		
		NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(context);
		NXNetSession session = sessionManager.getSession();

		// With no token the server is not asked and 94011 is reported.
		if(NXStringUtil.isNull(session.getAccessToken())) {
			listener.onResult(CODE_NXNET_INVALID_ACCESS_TOKEN, "Accesstoken is null",null);
		} else {
			NXNetValidateTokenRequest request = new NXNetValidateTokenRequest(context, session);
			request.setListener(new TokenValidationListener(this, listener));
			request.execAsync();
		}
	}

	private void loadSession(Context context) {
		NXNetSessionManager sessionManager = NXNetSessionManager.getInstance(context);
		NXNetSession session = sessionManager.getSession();
		
		// A held session is never reloaded, so changes to stored data are not seen while one is in
		// memory.
		if(session == null)
			sessionManager.load();
	}

	/**
	 * NXNet 계정 정보를 반환
	 * 
	 * @return NXNet계정정보 전달하는데 필요한 데이터 객체
	 */
	public NXNetInfo getNXNetInfo() {
		NXNetInfo info = new NXNetInfo();
		// Missing preferences come back as empty strings, which existInfo then judges through
		// NXStringUtil.isNotNull.
		info.setProductId(getPref().getString(CODE_PREF_KEY_PRODUCT_ID,""));
		info.setSecretKey(getPref().getString(CODE_PREF_KEY_SECRET_KEY,""));
		info.setRedirectUri(getPref().getString(CODE_PREF_KEY_REDIRECT_URI,""));
		
		return info;
	}

	/**
	 * NXNET 계정 정보를 저장
	 * @param infoMap nxnet 정보 map객체
	 */
	public void setNXNetInfo(Map<String, String> infoMap) {
		// Values are read from the map by the same key names used for storage; a missing entry
		// puts null, which SharedPreferences treats as removing the key.
		getEditor().putString(CODE_PREF_KEY_PRODUCT_ID, infoMap.get(CODE_PREF_KEY_PRODUCT_ID)).commit();
		getEditor().putString(CODE_PREF_KEY_SECRET_KEY, infoMap.get(CODE_PREF_KEY_SECRET_KEY)).commit();
		getEditor().putString(CODE_PREF_KEY_REDIRECT_URI, infoMap.get(CODE_PREF_KEY_REDIRECT_URI)).commit();
	}

	/**
	 * Ticket값으로 토큰정보를 교환
	 * 
	 * @param context
	 *            화면 Activity 또는 어플리케이션 컨텍스트 값
	 * @param listener
	 *            결과 수신 리스너
	 */
	private void exchangeTicketForToken(Context context, final NXNetRequestListener listener) {

		NXNetSessionManager instance = NXNetSessionManager.getInstance(context);
		NXNetSession session = instance.getSession();

		NXNetInfo netInfo = getNXNetInfo();

		// Either a missing ticket or any missing credential ends the exchange with 94008 before a
		// request is built.
		if(NXStringUtil.isNull(ticket) == true || existInfo(netInfo) == false) {
			NXLog.debug("NXMP SDK : Nexon.net Ticket or nxNetInfo is null");
			listener.onComplete(new NXNetResult(94008, "Product id, sercret key or ticket is null", ""));
			return;
		}

		// The ticket is copied into the freshly built info object, because getNXNetInfo never
		// fills it from preferences.
		netInfo.setTicket(ticket);

		NXNetGetTokenRequest request = new NXNetGetTokenRequest(context, session);
		request.setNxNetInfo(netInfo);
		// TokenExchangeListener gets the session and its manager so it can handle the tokens the
		// server returns.
		request.setListener(new TokenExchangeListener(this, session, instance, listener));
		request.execAsync();
	}

	/**
	 * 사용자 고유 번호 요청
	 */
	private void fetchUserId(Context context, NXAuthListener listener) {
		NXNetSession session = NXNetSessionManager.getInstance(context).getSession();

		NXNetGetUserIdRequest request = new NXNetGetUserIdRequest(context, session);
		request.setListener(new UserIdListener(this, session, listener, context));
		request.execAsync();
	}

	/**
	 * 사용자 이름 요청
	 */
	private void fetchProfileName(Context context, NXNetRequestListener listener) {
		NXNetSession session = NXNetSessionManager.getInstance(context).getSession();

		NXNetGetProfileNameRequest request = new NXNetGetProfileNameRequest(context, session);
		request.setListener(new ProfileNameListener(this, listener));
		request.execAsync();
	}

	//토큰 만료 확인
	private boolean isTokenNotExpired(long tokenExpires) {
		// tokenExpires is compared in whole seconds, e.g. 5,500 ms becomes 5, so an expiry of 5
		// counts as expired and 6 as valid; an expiry of 0 is always expired.
		long currentTime = System.currentTimeMillis() / DATE_SECOND;
		if(currentTime < tokenExpires)
			return true;
		else
			return false;
	}

	/**
	 * Refreshtoken으로 Accesstoken 갱신<br/>
	 * 
	 * @param context 화면 Activity 또는 어플리케이션 컨텍스트 값
	 * @param listener listener 결과 수신 리스너
	 */
	private void refreshToken(Context context, final NXNetRequestListener listener) {

		NXNetSessionManager instance = NXNetSessionManager.getInstance(context);
		NXNetSession session = instance.getSession();

		String refreshToken = session.getRefreshToken();

		// AccessToken이 아직 유효하다면 재발급을 수행하지 않는다.
		if(isTokenNotExpired(session.getTokenExpires()) == true) {
			NXLog.debug("NXMP SDK : Nexon.net Accesstoken is not expiration");
			if(listener != null) {
				listener.onComplete(new NXNetResult(0, "", ""));
			}
			return;
		}

		if(NXStringUtil.isNotNull(refreshToken) == false) {
			NXLog.debug("NXMP SDK : Nexon.net Refreshtoken is null or empty");
			// Unlike the branch above, the listener is used here without a null check.
			listener.onComplete(new NXNetResult(94020,"Refreshtoken is null", ""));
			return;
		}

		// 토큰을 교환하는 처리
		NXNetInfo netInfo = getNXNetInfo();

		// Only reached when the token has expired and a refresh token exists; the request carries
		// the stored credentials.
		NXNetRefreshTokenRequest request = new NXNetRefreshTokenRequest(context, session);
		request.setNxNetInfo(netInfo);
		request.setListener(new TokenRefreshListener(this, session, instance, listener));
		request.execAsync();
	}

	// 리스너 클래스에서 사용하는 접근 메서드

	public static NXNetAuthDialog getAuthDialog(NXNexonNet plugin) {

		// The static accessors below let listener classes reach this plugin's private dialogs,
		// context and request methods.
		return plugin.authDialog;
	}

	public static NXProgressDialog getProgressDialog(NXNexonNet plugin) {

		return plugin.progressDialog;
	}

	public static Context getAppContext(NXNexonNet plugin) {

		return plugin.applicationContext;
	}

	public static void requestUserId(NXNexonNet plugin, Context context, NXAuthListener listener) {

		plugin.fetchUserId(context, listener);
	}

	public static void requestTokenExchange(NXNexonNet plugin, Context context, NXNetRequestListener listener) {

		plugin.exchangeTicketForToken(context, listener);
	}

	public static void requestProfileName(NXNexonNet plugin, Context context, NXNetRequestListener listener) {

		plugin.fetchProfileName(context, listener);
	}
}
