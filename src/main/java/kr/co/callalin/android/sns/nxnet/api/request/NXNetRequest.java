/*
 * Runs one HTTP call to the NXNet API and turns its outcome into an NXNetResult for a listener.
 * exec first lets the subclass's onPreExec choose the method and fill the headers and arguments
 * maps. It then builds an NXHttpURLRequest to requestType's URL with this object as its delegate.
 * A 200 reply goes to handleSuccess, any other status to handleFailure, and transport exceptions
 * to onError, which retries through exec. Every path ends in onPostExec, which hands the result to
 * the listener if one is set.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Set;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetErrorResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;

import unnamed.NXNetRequestRunnable;

/**
 * 넥슨넷 요청 처리의 기저 클래스
 * 
 *
 */
public abstract class NXNetRequest implements
		NXHttpURLRequestDelegate
{
	public static final int CODE_INVALID_ARGS = 10005;
	public static final int CODE_INVALID_NETWORK = 10004;
	public static final int CODE_NETWORK_CANCELED = 10007;
	public static final int CODE_NETWORK_TIMEOUT = 10008;
	public static final int CODE_NETWORK_UNAVAILABLE = 10009;

	public static final int CODE_NETWORK_CONNECTION_LOST = 10010;
	
	public static final int CODE_PARSE_ERR1 = 10001;
	public static final int CODE_PARSE_ERR2 = 10002;
	public static final int CODE_PARSE_ERR3 = 10003;
	public static final int CODE_PARSE_ERR4 = 10016;
	
	public static final int CODE_SUCCESS = 0;

	// 유효하지 않은 넥슨넷 인증 토큰입니다.
	public static final int CODE_NXNET_AUTH_FAIL = 94001;

	// 잘못된 메소드로 요청했습니다.
	public static final int CODE_NXNET_INVALID_METHOD = 94002;

	// 잘못된 접근입니다.
	public static final int CODE_NXNET_INVALID_ACCESS = 94003;

	// 잘못된 엔드포인트를 요청했습니다.
	public static final int CODE_NXNET_INVALID_ENDPOINT = 94003;

	// 잘못된 JSON 포맷으로 요청했습니다.
	public static final int CODE_NXNET_INVALID_JSON_FORMAT = 94004;

	// 필수 파라미터가 존재하지 않거나 값이 정확하지 않습니다.
	public static final int CODE_NXNET_INVALID_OR_MISSING_PARAMETER = 94005;

	// 허용되지 않은 IP의 요청입니다.
	public static final int CODE_NXNET_INVALID_ACCESS_IP = 94006;

	// 유효하지 않은 사용자 id 입니다.
	public static final int CODE_NXNET_INVALID_USER_ID = 94007;

	// 유효하지 않는 client_id 또는 client_secret 입니다.
	public static final int CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY = 94008;

	//잘못된 requestHeader 값으로 요청했습니다.
	public static final int CODE_NXNET_INVALID_REQUEST_HEADER = 94009;

	// 토큰 값이 필요한 요청시 토큰이 누락 되었습니다.
	public static final int CODE_NXNET_TOKEN_REQUIRED = 94010;
	
	// 잘못된 액세스 토큰입니다.
	public static final int CODE_NXNET_INVALID_ACCESS_TOKEN = 94011;

	// 유효한 Scope가 아닙니다.
	public static final int CODE_NXNET_SCOPE_RESTRICTION = 94012;

	// 접근 권한이 없습니다.
	public static final int CODE_NXNET_ACCESS_LEVEL_RESTRICTION = 94013;

	// 잘못된 티켓입니다.
	public static final int CODE_NXNET_INVALID_TICKET = 94014;

	// 시스템 이상으로 요청을 처리하지 못했습니다.
	public static final int CODE_NXNET_SERVER_OR_SYSTEM_ERROR = 94015;

	// 이메일 인증 필요한 계정으로 이메일 인증 후에 사용 가능합니다.
	public static final int CODE_NXNET_EMAIL_VERIFICATION_REQUIRED = 94016;
	
	// 유효기간이 만료된 액세스 토큰입니다.
	public static final int CODE_NXNET_EXPIRE_ACCESS_TOKEN = 94017;

	// 다른 IP에서 접속 중입니다.
	public static final int CODE_NXNET_ALREADY_LOGGED_IN_DIFFERENT_IP = 94018;

	// 알 수 없는 에러
	public static final int CODE_NXNET_UNKNOWN = 94019;
	
	// 유효하지 않은 refresh 토큰입니다.
	public static final int CODE_NXNET_INVALID_REFRESH_TOKEN = 94020;

	// 가입하지 않은 유저입니다.
	public static final int CODE_NXNET_NOT_CONNECT = 94021;
	
	// 사용자 취소
	public static final int CODE_NXNET_USER_CANCELED = 94022;
	
	/**
	 * Maps a server error code to this class's 94xxx constants. For example, 1550 becomes 94017,
	 * 993 or 999 become 94015, and an unlisted code such as 100 is returned unchanged.
	 * handleFailure applies this mapping only to codes read from an error object in the reply
	 * body.
	 */
	public static int getNXNetErrorCode(int code) {
		switch (code) {
		case 0:
			code = CODE_NXNET_AUTH_FAIL;
			break;
		case 1:
			code = CODE_NXNET_INVALID_METHOD;
			break;
		case 2:
		case 3:
			code = CODE_NXNET_INVALID_ENDPOINT;
			break;
		case 4:
			code = CODE_NXNET_INVALID_JSON_FORMAT;
			break;
		case 5:
		case 6:
			code = CODE_NXNET_INVALID_OR_MISSING_PARAMETER;
			break;
		case 7:
			code = CODE_NXNET_INVALID_ACCESS_IP;
			break;
		case 21:
			code = CODE_NXNET_INVALID_USER_ID;
			break;
		case 22:
			code = CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY;
			break;
		case 25:
			code = CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY;
			break;
		case 27:
			code = CODE_NXNET_INVALID_REQUEST_HEADER;
			break;
		case 51:
			code = CODE_NXNET_TOKEN_REQUIRED;
			break;
		case 52:
			code = CODE_NXNET_INVALID_ACCESS_TOKEN;
			break;
		case 53:
			code = CODE_NXNET_SCOPE_RESTRICTION;
			break;
		case 54:
			code = CODE_NXNET_ACCESS_LEVEL_RESTRICTION;
			break;
		case 55:
			code = CODE_NXNET_INVALID_TICKET;
			break;
		case 993:
		case 999:
			code = CODE_NXNET_SERVER_OR_SYSTEM_ERROR;
			break;
		case 1501:
			code = CODE_NXNET_EMAIL_VERIFICATION_REQUIRED;
			break;
		case 1550:
			code = CODE_NXNET_EXPIRE_ACCESS_TOKEN;
			break;
		case 1570:
			code = CODE_NXNET_ALREADY_LOGGED_IN_DIFFERENT_IP;
			break;
		case 1599:
			code = CODE_NXNET_UNKNOWN;
			break;
		default:
			break;
		}
		return code;
	}

	protected NXHttpURLRequest urlRequest;

	// 요청 종류
	protected NXNetRequestType requestType;

	// 요청 파라미터 모음
	protected HashMap<String, String> arguments;

	// 요청 헤더 모음
	protected HashMap<String, String> headers;

	// 요청 콜백들
	protected NXNetRequestListener listener;

	protected Context context;

	protected NXNetSession nxNetSession;

	protected HttpMethod httpMethod = HttpMethod.POST;

	/**
	 * Counts the transport retries made by onError. It is reset to 0 once the limit is reached and
	 * the error is reported.
	 */
	public int retryConnectionCount = 0;

	public NXNetRequest(Context context, NXNetRequestType requestType,
			NXNetSession nxNetSession) {
		super();

		this.requestType = requestType;
		this.arguments = new HashMap<String, String>();
		this.headers = new HashMap<String, String>();
		this.context = context;
		this.nxNetSession = nxNetSession;
	}

	// 응답 처리(success, failed)
	public NXNetResult makeResult(String resultString) {
		// Subclasses override this to parse into their own result type, and this base version
		// parses into plain NXNetResult. Malformed JSON throws, and the handlers turn that into
		// CODE_PARSE_ERR2.
		NXNetResult result = new Gson().fromJson(resultString, NXNetResult.class);
		return result;
	}

	// 성공시
	private void handleSuccess(NXHttpURLRequestResult result) {
		byte[] bytes = result.bytes;
		// An empty 200 body still counts as success and is reported as CODE_SUCCESS with empty
		// message fields.
		if (bytes == null || bytes.length == 0) {
			onPostExec(makeDefaultResult(CODE_SUCCESS, "", ""));
			return;
		}
		
		NXNetResult resultItem = null;

		try {
			String resultString = new String(bytes);
			
			// 응답에 토큰이 들어 있으므로 길이만 기록
			NXLog.info("result.resultString.length=" + resultString.length());
			
			resultItem = makeResult(resultString);

		} catch (Exception e) {
			// Tags the fallback with the request type's code; results built by makeResult are not
			// tagged here.
			resultItem = makeDefaultResult(CODE_PARSE_ERR2, "", e.toString());
			resultItem.requestTag = requestType.getCode();
		}
		
		onPostExec(resultItem);
	}

	// 에러시
	private void handleFailure(NXHttpURLRequestResult result) {
		NXNetResult resultItem = null;
		
		byte[] bytes = result.bytes;
		// With no body there is nothing to parse, so the status goes into the message. For
		// example, a 404 gives CODE_INVALID_NETWORK with "HTTP STATUS 404".
		if (bytes == null || bytes.length == 0) {
			onPostExec(makeDefaultResult(CODE_INVALID_NETWORK, "HTTP STATUS " + result.httpStatus, ""));
			return;
		}

		try {
			String resultString = new String(bytes);
			
			// 응답에 토큰이 들어 있을 수 있으므로 길이만 기록
			NXLog.info("result.resultString.length=" + resultString.length());

			// 에러 체크
			NXNetErrorResult errorResult = new Gson().fromJson(resultString, NXNetErrorResult.class);
			// A body holding an error object is reported with its code mapped through
			// getNXNetErrorCode, and its message is used for both message fields. A body without
			// one is parsed as the request's normal result type.
			if (null != errorResult.error) {
				resultItem = makeDefaultResult(
						getNXNetErrorCode(errorResult.error.code), errorResult.error.message, errorResult.error.message);
			} else {
				resultItem = makeResult(resultString);
			}
			
		} catch (Exception e) {
			// A body that is not valid JSON for either shape ends here as CODE_PARSE_ERR2.
			resultItem = makeDefaultResult(CODE_PARSE_ERR2, "", e.toString());
			resultItem.requestTag = requestType.getCode();
		}
		
		onPostExec(resultItem);
	}

	// 기본 결과물 만들기
	public NXNetResult makeDefaultResult(int errorCode, String message) {
		return new NXNetResult(errorCode, message);
	}

	// 기본 결과물 만들기
	public NXNetResult makeDefaultResult(int errorCode, String message, String msgCode) {
		return new NXNetResult(errorCode, message, msgCode);
	}

	// 콜백들 설정
	public void setListener(NXNetRequestListener listener) {
		this.listener = listener;
	}

	// 파라미터 추가
	protected void addParam(String key, String value) {
		// A repeated key replaces the earlier value, so running onPreExec again on a retry still
		// leaves one entry per key.
		this.arguments.put(key, value);
	}

	// 헤더 설정
	protected void addHeader(String key, String value) {
		this.headers.put(key, value);
	}

	// 요청 직전
	public abstract boolean onPreExec();

	/**
	 * This is the single exit for every outcome, and without a listener the result is dropped.
	 * Subclasses that override it call super so the listener still fires.
	 */
	protected void onPostExec(NXNetResult result) {
		if (this.listener != null) 
			this.listener.onComplete(result);
	}

	// 메소드 설정
	protected void setHttpMethod(HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public void exec() {
		// A false return from onPreExec cancels the call before any request object is built, and
		// no listener callback follows.
		if (onPreExec() == false)
			return;

		this.urlRequest = new NXHttpURLRequest(httpMethod.name(), this,
				requestType.getURL(), requestType.getCode());
		
		// content-type
		if(httpMethod == HttpMethod.POST)
			this.urlRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		
		// These default headers are set first, and the headers added by the subclass in onPreExec
		// are applied after them.
		this.urlRequest.setHeader("charset", "urf-8");
		
		// 헤더 추가
		if (headers != null && headers.size() > 0) {
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				String value = headers.get(key);
				this.urlRequest.setHeader(key, value);
			}
		}
		
		// parameter 모두 추가하기
		if (arguments != null && arguments.size() > 0) {
			// Every argument is handed to the URL request whatever the method; for the GET
			// subclasses here this map stays empty.
			Set<String> keys = arguments.keySet();
			for (String key : keys) {
				String value = arguments.get(key);
				this.urlRequest.addParameter(key, value);
			}
		}
		
		this.urlRequest.exec();
	}

	/**
	 * 쓰레드를 추가로 만들어서 접속하기.
	 */
	public void execAsync() {
		// Hands this request to NXNetRequestRunnable on a new thread and returns at once.
		Thread th = new Thread(new NXNetRequestRunnable(this));
		th.start();
	}

	@Override
	public void onDataReceive(byte[] receivedBytes, int length, int read) {
		// 여기서는 작동하지 않음
	}

	@Override
	public void onComplete(NXHttpURLRequestResult result) {
		// Only status 200 counts as success. For example, a 201 or 204 goes to handleFailure,
		// where a body without an error object is still parsed as a normal result.
		if (result.httpStatus == 200) {
			handleSuccess(result);
		} else {
			handleFailure(result);
		}
	}

	@Override
	public void onError(Exception e) {
		int errorCode = CODE_INVALID_NETWORK;
		// Classifies the exception by substrings of its message, checked in this order. A message
		// that matches none of them keeps CODE_INVALID_NETWORK.
		if (e.getMessage().contains("TimeoutException")) {
			errorCode = CODE_NETWORK_TIMEOUT;
		} else if (e.getMessage().contains("UnknownHostException")) {
			errorCode = CODE_NETWORK_UNAVAILABLE;
		} else if (e.getMessage().contains("ConnectException")
				|| e.getMessage().contains("SSLException")) {
			errorCode = CODE_NETWORK_CONNECTION_LOST;
		}

		switch (errorCode) {
		case CODE_INVALID_NETWORK:
		case CODE_NETWORK_CANCELED:
		case CODE_NETWORK_TIMEOUT:
		case CODE_NETWORK_UNAVAILABLE:
		case CODE_NETWORK_CONNECTION_LOST:
			// The counter goes up before exec runs, so a failure inside that call sees the new
			// count. Three retries follow the first attempt, then the error is reported.
			if (retryConnectionCount < 3) {
				retryConnectionCount++;
				// exec runs onPreExec again, which rebuilds the method, headers and arguments
				// before the new attempt.
				exec();
				break;
			} else {
				// Resetting the count lets a later exec of the same object retry again. Control
				// then falls into default, which reports the error.
				retryConnectionCount = 0;
				// no break;
			}
		default:
			NXNetResult resultItem = makeDefaultResult(errorCode, e.toString(), "");
			resultItem.requestTag = requestType.getCode();
			
			onPostExec(resultItem);
			break;
		}
	}
	
}
