/*
 * Connects a user to an external account service: it shows a login dialog, keeps tokens in a
 * shared session through NPNXNetSessionManager, and sends asynchronous logout, token, refresh,
 * validation, user id and profile name requests. Configuration is stored in preferences by
 * setNXNetInfo and read back into a fresh NPNXNetInfo on each use, so it must be stored before
 * login can pass existInfo. Request results arrive in listener classes from another package, which
 * reach back into this object through the static accessors and request entry points. The static
 * ticket, set through setTicket, is shared by all instances and is read only when an access token
 * is issued. Platform error numbers are translated into the common error codes by
 * getNXNetErrorCode.
 */
package kr.co.callalin.android.sns.nxnet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXStringUtil;

import java.util.Map;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetGetProfileNameRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetGetTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetGetUserIdRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetLogoutRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRefreshTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetValidateTokenRequest;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NPNXNetAuthDialog;
import kr.co.callalin.mdev.android.view.NXProgressDialog;

import unnamed.NexonGetTokenListener;
import unnamed.NexonLoginCompleteListener;
import unnamed.NexonLoginDialogListener;
import unnamed.NexonLogoutListener;
import unnamed.NexonProfileNameListener;
import unnamed.NexonRefreshTokenListener;
import unnamed.NexonResultCallbackListener;
import unnamed.NexonUserIdListener;

/**
 * nexon.net 플랫폼 로그인
**/
public class NPNexonNet extends NPAuthPlugin {

	public static final String SERVICE_NAME = "nexonNet";
	public static final String CODE_TICKET = "ticket";
	/**
	 * These three keys also serve as the map keys setNXNetInfo reads, so callers must fill params
	 * with exactly these constants.
	 */
	public static final String CODE_PREF_KEY_PRODUCT_ID  = "nexonNetProductId";
	public static final String CODE_PREF_KEY_SECRET_KEY = "nexonNetSecretKey";
	public static final String CODE_PREF_KEY_REDIRECT_URI = "nexonNetRedirectUri";
	/**
	 * This is the divisor that turns System.currentTimeMillis into seconds in isTokenValid, so
	 * tokenExpires is compared in seconds.
	 */
	public static final int DATE_SECOND = 1000;
	
	/**
	 * Replaced on every login call and handed to listeners through getProgressDialog.
	 */
	private NXProgressDialog progressDialog;
	private NPNXNetAuthDialog authDialog;
	/**
	 * issueAccessToken will not request a token while this is null or empty.
	 */
	private static String ticket;
	
	
	/**
	 * Returns its argument unchanged so a caller can store and use the value in one expression.
	 */
	public static String setTicket(String ticket) {
		NPNexonNet.ticket = ticket;
		return ticket;
	}

	public NPNexonNet(Context context) {
		super(context);
		// Makes sure the singleton session is in memory before any method reads tokens from it.
		loadSession(context);
	}

	@Override
	public void login(Activity activity, NPAuthListener listener) {
		
		NXLog.debug("NXMP SDK : Nexon.net Login Start");
		progressDialog = new NXProgressDialog(activity);
		NPNXNetInfo nxNetInfo = getNXNetInfo();
		
		// The stored session is removed before any check, so even a login that fails on a null
		// activity or missing configuration leaves the user disconnected.
		NPNXNetSessionManager.getInstance(applicationContext).remove();
		
		if (activity == null) {
			
			NXLog.debug("NXMP SDK : Nexon.net Activity is null");
			
			if (listener != null) {
				listener.onResult(NXToyErrorCode.NXNET_AUTH_FAIL.getCode(), "Activity is null",null);
			}
		} else if (!existInfo(nxNetInfo)) {
			
			NXLog.debug("NXMP SDK : Nexon.net Product id, secret Key or redirect uri is null");
			
			if (listener != null) {
				listener.onResult(NXToyErrorCode.NXNET_INVALID_CLIENTID_OR_SECRET_KEY.getCode(), "Product id, secret key or redirect uri is null", null);
			}
		} else {
			// The outcome is not reported here; the dismiss listener receives this plugin, the
			// activity and the caller's listener and continues the flow once the dialog closes.
			authDialog  = new NPNXNetAuthDialog(activity, nxNetInfo);
			authDialog.setOnDismissListener(new NexonLoginDialogListener(this, activity, listener));
			authDialog.show();
		}
	}
	
	@Override
	public void logout(Context context, NPAuthListener listener) {
		
		loadSession(context);
		
		final NPNXNetSessionManager sessionManager = NPNXNetSessionManager.getInstance(context);
		String accessToken = sessionManager.getSession().getAccessToken();
		// With no access token there is nothing to revoke remotely, so only the local session is
		// cleared and success is reported.
		if (NXStringUtil.isNull(accessToken)) {
			sessionManager.remove();
			if (listener != null) {
				listener.onResult(NXToyErrorCode.SUCCESS.getCode(), "", null);
			}
		} else {
			NPNXNetLogoutRequest request = new NPNXNetLogoutRequest(context, sessionManager.getSession());
			// The listener is given the session manager so it can act on the local session once
			// the remote logout answers.
			request.setListener(new NexonLogoutListener(this, sessionManager, listener));
			request.execAsync();
		}
	}

	@Override
	public void getUserInfo(Context context, NPAuthListener listener) {
		
		loadSession(context);

		// The access token is reused or refreshed first; NexonLoginCompleteListener receives that
		// result together with the caller's listener.
		refreshAccessToken(context, new NexonLoginCompleteListener(this, context, listener));
	}

	
	@Override
	public void getFriends(Context context, boolean isAppOnly, NPAuthFriendsListener listener) {
		if (listener != null) {
			// A fixed code is returned regardless of isAppOnly, since friend lists are not
			// supported.
			listener.onResult(90200, "Do not support", false, null);
		}
	}

	@Override
	public void getAccessToken(Context context, NPAuthListener listener) {
		
		// The session is neither loaded nor refreshed here, so a non-empty but expired token is
		// still returned as success.
		String accessToken = NPNXNetSessionManager.getInstance(context).getSession().getAccessToken();

		if (NXStringUtil.isNull(accessToken)) {
			NXLog.debug("NXMP SDK : Nexon.net AccessToken is null");
			NPNXNetSessionManager.getInstance(context).remove();
			// Unlike the other result paths, this method calls listener without a null check, so
			// callers must pass one.
			listener.onResult(NXToyErrorCode.NXNET_INVALID_ACCESS_TOKEN.getCode(), "Accesstoeken is null", null);
		} else {
			Bundle resultData = new Bundle();
			resultData.putString("KEY_SNS_NAME", "NXNet");
			resultData.putString("KEY_ACCESSTOKEN", accessToken);
			listener.onResult(NXToyErrorCode.SUCCESS.getCode(), "", resultData);
		}
	}
	
	@Override
	public void isConnect(Context context, NPAuthListener listener) {
		if (isConnected()) {
			if (listener != null) {
				listener.onResult(NXToyErrorCode.SUCCESS.getCode(), "", null);
			}
		} else {
			if (listener != null) {
				listener.onResult(NXToyErrorCode.NXNET_NOT_CONNECT.getCode(), "NXNet account is not connect.", null);
			}
		}
	}
	
	@Override
	public boolean isConnected() {
		// Only the presence of a non-empty access token is checked; expiry is not.
		return NXStringUtil.isNotNull(NPNXNetSessionManager.getInstance(applicationContext).getSession().getAccessToken());
	}
	

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}
	
	
	
	
	
	public void validateToken(Context context, NPAuthListener listener) {
		
		loadSession(context);
		
		NPNXNetSessionManager sessionManager = NPNXNetSessionManager.getInstance(context);
		NPNXNetSession nxNetSession = sessionManager.getSession();
		String accessToken = nxNetSession.getAccessToken();

		// An empty local token fails at once without sending a request.
		if (NXStringUtil.isNull(accessToken)) {
			listener.onResult(NXToyErrorCode.NXNET_INVALID_ACCESS_TOKEN.getCode(), "Accesstoken is null", null);
			return;
		}
		
		
		NPNXNetValidateTokenRequest request = new NPNXNetValidateTokenRequest(context, nxNetSession);
		request.setListener(new NexonResultCallbackListener(this, listener));
		request.execAsync();
		
	}
	
	private void issueAccessToken(Context context, NPNXNetRequestListener listener) {
		NPNXNetSessionManager sessionManager = NPNXNetSessionManager.getInstance(context);
		NPNXNetSession session = sessionManager.getSession();
		NPNXNetInfo nxNetInfo = getNXNetInfo();
		
		// A missing ticket and missing configuration are reported with the same error code.
		if (NXStringUtil.isNull(NPNexonNet.ticket) || !existInfo(nxNetInfo)) {
			NXLog.debug("NXMP SDK : Nexon.net Ticket or nxNetInfo is null");
			listener.onComplete(new NPNXNetResult(NXToyErrorCode.NXNET_INVALID_CLIENTID_OR_SECRET_KEY.getCode(), "Product id, sercret key or ticket is null",""));
			return;
		}
		
		// getNXNetInfo builds a new object from preferences with no ticket, so the static ticket
		// must be copied in before the request is built.
		nxNetInfo.setTicket(NPNexonNet.ticket);
		NPNXNetGetTokenRequest request = new NPNXNetGetTokenRequest(context, session);
		request.setNxNetInfo(nxNetInfo);
		// The listener is given the session and manager along with the caller's listener so it can
		// act on the returned tokens.
		request.setListener(new NexonGetTokenListener(this, session, sessionManager, listener));
		request.execAsync();
	}
	
	
	private void fetchProfileName(Context context,final NPNXNetRequestListener listener) {
		NPNXNetSession session = NPNXNetSessionManager.getInstance(context).getSession();
		NPNXNetGetProfileNameRequest request = new NPNXNetGetProfileNameRequest(context, session);
		request.setListener(new NexonProfileNameListener(this, listener));
		request.execAsync();
	}
	
	private void fetchUserId(Context context, final NPAuthListener listener) {
		NPNXNetSession session = NPNXNetSessionManager.getInstance(context).getSession();
		NPNXNetGetUserIdRequest request = new NPNXNetGetUserIdRequest(context, session);
		request.setListener(new NexonUserIdListener(this, session, listener, context));
		request.execAsync();
	}
	

	/**
	 * There are three outcomes: an unexpired token is reported as success with no request, an
	 * expired one is renewed with the refresh token, and without a refresh token an
	 * invalid-refresh-token result is returned.
	 */
	private void refreshAccessToken(Context context, final NPNXNetRequestListener listener) {
		NPNXNetSessionManager sessionManager = NPNXNetSessionManager.getInstance(context);
		NPNXNetSession nxNetSession = sessionManager.getSession();
		String refreshToken = nxNetSession.getRefreshToken();
		
		// accessToken이 유효하다면 listener 에 성공 결과 넘겨주고 종료
		if (isTokenValid(nxNetSession.getTokenExpires())) {
			
			NXLog.debug("NXMP SDK : Nexon.net Accesstoken is not expiration");
			
			if (listener != null) {
				listener.onComplete(new NPNXNetResult(NXToyErrorCode.SUCCESS.getCode(), "", ""));
			}
			return;
		}
		
		// This branch is reached only after the expiry check fails.
		if (NXStringUtil.isNotNull(refreshToken)) {
			NPNXNetInfo nxNetInfo = getNXNetInfo();
			NPNXNetRefreshTokenRequest request = new NPNXNetRefreshTokenRequest(context, nxNetSession);
			request.setNxNetInfo(nxNetInfo);
			request.setListener(new NexonRefreshTokenListener(this, nxNetSession, sessionManager, listener));
			request.execAsync();
		} else {
			NXLog.debug("NXMP SDK : Nexon.net Refreshtoken is null or empty");
			listener.onComplete(new NPNXNetResult(NXToyErrorCode.NXNET_INVALID_REFRESH_TOKEN.getCode(), "Refreshtoken is null",""));
		}
	}
	
	
	private void loadSession(Context context) {
		NPNXNetSessionManager sessionManager = NPNXNetSessionManager.getInstance(context);
		// The store is read only when no session is in memory, so a session already held is never
		// overwritten by the stored copy.
		if (sessionManager.getSession() == null) {
			sessionManager.load();
		}
	}

	private boolean isTokenValid(long tokenExpires) {
		// Integer division drops the milliseconds: with tokenExpires 5000, a clock of 4999999 ms
		// gives 4999 and counts as valid, while 5000000 ms gives 5000, which is not less than
		// 5000, so it counts as expired.
		return System.currentTimeMillis() / DATE_SECOND < tokenExpires;
	}
	
	/**
	 * user 의 nxNetInfo 값이 공백인지 아닌지에 대한 boolean값 반환하는 메소드
	 * 
	 * @return nxNetInfo 값이 유효하다면 true, 아니라면 false를 결과값으로 반환.
	 */
	public boolean existInfo(NPNXNetInfo nxNetInfo) {
		// The ticket is not part of this check; issueAccessToken tests it separately.
		return (NXStringUtil.isNotNull(nxNetInfo.getProductId()) 
				&& (NXStringUtil.isNotNull(nxNetInfo.getSecretKey()) && (NXStringUtil.isNotNull(nxNetInfo.getRedirectUri()))));
	}
	
	/**
	 * NXNet 관련 데이터를 특정 프레퍼런스 키(PREF_KEY_XX) 를 이용해 캐시에 저장시키는 메소드
	 */
	public void setNXNetInfo(Map<String,String> params) {
		// Each key is written and committed separately, so an exception partway through can leave
		// only some of the values stored.
		getEditor().putString(CODE_PREF_KEY_PRODUCT_ID, params.get(CODE_PREF_KEY_PRODUCT_ID)).commit();
		getEditor().putString(CODE_PREF_KEY_SECRET_KEY, params.get(CODE_PREF_KEY_SECRET_KEY)).commit();
		getEditor().putString(CODE_PREF_KEY_REDIRECT_URI, params.get(CODE_PREF_KEY_REDIRECT_URI)).commit();
	}
	
	/**
	 * PREF_KEY_XX 프레퍼런스 키를 이용해 NXNet 관련 정보를 읽어오는 메소드
	 * 
	 * @return NXNet 관련 정보를 특정 프레퍼런스 키를 이용해 NXNetInfo 에 저장하여
	 *         반환하는 메소드.
	 */
	public NPNXNetInfo getNXNetInfo() {
		// A new object is built on every call, with "" as the default for any missing preference
		// and the ticket left unset.
		NPNXNetInfo nxNetInfo = new NPNXNetInfo();
		nxNetInfo.setProductId(getPref().getString(CODE_PREF_KEY_PRODUCT_ID, ""));
		nxNetInfo.setSecretKey(getPref().getString(CODE_PREF_KEY_SECRET_KEY, ""));
		nxNetInfo.setRedirectUri(getPref().getString(CODE_PREF_KEY_REDIRECT_URI, ""));
		return nxNetInfo;
	}
	
	/**
	 * These static accessors let the listener classes read this plugin's private dialog and
	 * context fields.
	 */
	public static NXProgressDialog getProgressDialog(NPNexonNet nexonNet) {
		return nexonNet.progressDialog;
	}

	public static Context getApplicationContext(NPNexonNet nexonNet) {
		return nexonNet.applicationContext;
	}
	
	public static NPNXNetAuthDialog getAuthDialog(NPNexonNet nexonNet) {
		return nexonNet.authDialog;
	}
	
	// Entry points for the request listeners to reach the private request methods
	public static void requestUserId(NPNexonNet nexonNet, Context context, NPAuthListener listener) {
		nexonNet.fetchUserId(context, listener);
	}
	
	/**
	 * Both the user id and profile name entry points delegate directly to private methods,
	 * unchanged.
	 */
	public static void requestAccessToken(NPNexonNet nexonNet, Context context, NPNXNetRequestListener listener) {
		nexonNet.issueAccessToken(context, listener);
	}
	
	public static void requestProfileName(NPNexonNet nexonNet, Context context, NPNXNetRequestListener listener) {
		nexonNet.fetchProfileName(context, listener);
	}
	
	
	
	
	
	/**
	 * nexon.net 플랫폼의 에러코드를 npToy에서 공통적으로 사용하는 International Error Code로 매핑하기 위해서 만든 메소드
	 * 
	 * @param errorCode nexon.net 플랫폼에서 제공하고 있는 에러코드 값
	 * @return npToy에서 공통적으로 사용하고 있는 Toy 에러코드 값으로 매핑하여 반환하는 메소드
	 */
	public static int getNXNetErrorCode(int errorCode) {
		// Codes with no case fall through unchanged, so the caller gets the raw platform value
		// back. Note that 5 and 6 share one code, and so do 22 and 25.
		switch (errorCode) {
		case 0:
			errorCode = NXToyErrorCode.NXNET_AUTH_FAIL.getCode();
			break;
		case 1:
			errorCode = NXToyErrorCode.NXNET_INVALID_METHOD.getCode();
			break;
		case 2:
			errorCode = NXToyErrorCode.NXNET_INVALID_ENDPOINT.getCode();
			break;
		case 3:
			errorCode = NXToyErrorCode.NXNET_INVALID_ACCESS.getCode();
			break;
		case 4:
			errorCode = NXToyErrorCode.NXNET_INVALID_JSON_FORMAT.getCode();
			break;
		case 5:
		case 6:
			errorCode = NXToyErrorCode.NXNET_INVALID_OR_MISSING_PARAMETER.getCode();
			break;
		case 7:
			errorCode = NXToyErrorCode.NXNET_INVALID_ACCESS_IP.getCode();
			break;
		case 21:
			errorCode = NXToyErrorCode.NXNET_INVALID_USER_ID.getCode();
			break;
		case 22:
		case 25:
			errorCode = NXToyErrorCode.NXNET_INVALID_CLIENTID_OR_SECRET_KEY.getCode();
			break;
		case 27:
			errorCode = NXToyErrorCode.NXNET_INVALID_REQUEST_HEADER.getCode();
			break;	
		case 51:
			errorCode = NXToyErrorCode.NXNET_TOKEN_REQUIRED.getCode();
			break;
		case 52:
			errorCode = NXToyErrorCode.NXNET_INVALID_ACCESS_TOKEN.getCode();
			break;
		case 53:
			errorCode = NXToyErrorCode.NXNET_SCOPE_RESTRICTION.getCode();
			break;	
		case 54:
			errorCode = NXToyErrorCode.NXNET_ACCESS_LEVEL_RESTRICTION.getCode();
			break;		
		case 55:
			errorCode = NXToyErrorCode.NXNET_INVALID_TICKET.getCode();
			break;
		// 993 and 999 are both reported as a server or system error.
		case 993:
		case 999:
			errorCode = NXToyErrorCode.NXNET_SERVER_OR_SYSTEM_ERROR.getCode();
			break;
		case 1501:
			errorCode = NXToyErrorCode.NXNET_EMAIL_VERIFICATION_REQUIRED.getCode();
			break;
		case 1550:
			errorCode = NXToyErrorCode.NXNET_EXPIRE_ACCESS_TOKEN.getCode();
			break;
		case 1570:
			errorCode = NXToyErrorCode.NXNET_ALREADY_LOGGED_IN_DIFFERENT_IP.getCode();
			break;
		case 1599:
			errorCode = NXToyErrorCode.NXNET_UNKNOWN.getCode();
			break;
		}
		// For example, 55 becomes the invalid-ticket code and 1550 the expired-access-token code.
		return errorCode;
	}
}
