/*
 * Base for every authentication call. exec first asks the subclass's onPreExec to pick the HTTP
 * method and gather headers and parameters. It then builds an NXHttpURLRequest for the endpoint
 * URL, adds the content type, charset, Accept-Language and extra headers and parameters, and runs
 * it. The HTTP layer calls back onComplete or onError on this delegate. Both turn the outcome into
 * an NXOneIdResult, either parsed by the overridable makeResult or built by makeDefaultResult, and
 * pass it to onPostExec. Subclasses override onPostExec to update the session, then call super,
 * which localizes the error text and notifies the listener.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.request.error.NXOneIdErrorText;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public abstract class NXOneIdRequest implements NXHttpURLRequestDelegate
{
	// 성공
	public static final int CODE_SUCCESS = 0;

	// JSON Error
	public static final int CODE_PARSE_ERR1 = 10001;
	/**
	 * Of the parse codes, this class itself only produces CODE_PARSE_ERR2 (10002), when a response
	 * body fails to parse.
	 */
	public static final int CODE_PARSE_ERR2 = 10002;
	public static final int CODE_PARSE_ERR3 = 10003;
	public static final int CODE_PARSE_ERR4 = 10016;
	
	// 아규먼트 오류
	public static final int CODE_INVALID_ARGS = 10005;	
	
	// 네트워크 	
	public static final int CODE_INVALID_NETWORK = 10004;	
	/**
	 * onError maps exception message text onto these codes, with CODE_INVALID_NETWORK (10004) as
	 * the fallback; 10004 is also used for a non-200 reply with an empty body.
	 */
	public static final int CODE_NETWORK_CANCELED = 10007;
	public static final int CODE_NETWORK_TIMEOUT = 10008;
	public static final int CODE_NETWORK_UNAVAILABLE = 10009;
	public static final int CODE_NETWORK_CONNECTION_LOST = 10010;
	
	// NXOneIdError
	public static final int CODE_NXONEID_INVAILD_ACCESS_TOKEN = 20015;
	/**
	 * These token and registration codes are not produced by this class.
	 */
	public static final int CODE_NXONEID_EXPIRE_ACCESS_TOKEN = 20016;
	public static final int CODE_NXONEID_INVAILD_REFRESH_TOKEN = 20017;
	public static final int CODE_NXONEID_NOT_REGISTERED = 29003;
	public static final int CODE_NXONEID_REGISTERED = 29004;
	
	protected Context context;	
	protected NXOneIdSession session;
	
	/**
	 * Both maps are HashMaps, so adding the same name twice keeps only the last value, and the
	 * order in which names are sent is unspecified.
	 */
	protected HashMap<String, String> arguments;	
	protected HashMap<String, String> headers;
	
	protected NXOneIdRequestListener listener;

	/**
	 * POST is the default until a subclass's onPreExec calls setHttpMethod.
	 */
	protected HttpMethod httpMethod = HttpMethod.POST;

	protected NXHttpURLRequest urlRequest;
	protected NXOneIdRequestType requestType;
	
	public NXOneIdRequest(Context context, NXOneIdRequestType requestType, NXOneIdSession session) {
		this.requestType = requestType;
		arguments = new HashMap<>();
		headers = new HashMap<>();
		
		this.session = session;
		this.context = context;
	}
	
    /**
     * A 200 reply with no body counts as success with empty messages, because some endpoints
     * return nothing on success.
     */
    private void handleOkResponse(NXHttpURLRequestResult nxHttpURLRequestResult) {

        byte[] nxResultBytes = nxHttpURLRequestResult.bytes;

        if(nxResultBytes == null || nxResultBytes.length == 0) {
            onPostExec(makeDefaultResult(CODE_SUCCESS, "", ""));
            return;
        }


        NXOneIdResult result = null;
        try {
            // The body is decoded with the platform's default charset.
            String nxResultString = new String(nxResultBytes);
            NXLog.info("result.resultString="+ nxResultString);

            result = makeResult(nxResultString);

        } catch (Exception e) {
        	// Any exception from makeResult, such as a Gson syntax error, becomes CODE_PARSE_ERR2,
        	// with the exception text as the detail message.
        	result = makeDefaultResult(CODE_PARSE_ERR2, "", e.toString());
        	result.requestTag = requestType.getCode();
        }

        onPostExec(result);
    }

    /**
     * Non-200 replies with a body are parsed the same way as successful ones, so the server's own
     * error_code reaches the listener. Without a body, a status of 500 gives code 10004 with the
     * message "HTTP STATUS 500".
     */
    private void handleErrorResponse(NXHttpURLRequestResult nxHttpURLRequestResult) {

        byte[] nxResultBytes = nxHttpURLRequestResult.bytes;

        if(nxResultBytes == null || nxResultBytes.length == 0) {
            NXOneIdResult result = makeDefaultResult(CODE_INVALID_NETWORK, "HTTP STATUS " + nxHttpURLRequestResult.httpStatus, "");
            result.requestTag = requestType.getCode();

            onPostExec(result);
            return;
        }

        NXOneIdResult result = null;
        try {
            String nxResultString = new String(nxResultBytes);
            NXLog.info("result.resultString="+nxResultString);
            result = makeResult(nxResultString);

        } catch (Exception e) {
        	// Unlike the success path, the exception text goes into the message here and the
        	// detail is left empty.
        	result = makeDefaultResult(CODE_PARSE_ERR2, e.toString(), "");
        	result.requestTag = requestType.getCode();
        }

        onPostExec(result);
    }

	
	protected void addHeader(final String key,final String value) {
		headers.put(key, value);
	}
	
	protected void addParam(final String paramName,final String paramValue) {
		arguments.put(paramName, paramValue);
	}
	
	/**
	 * Runs on the calling thread. If onPreExec returns false, nothing is sent and no callback or
	 * listener call follows.
	 */
	public void exec() {		
		if (onPreExec() == false){
			return;
		}	
		
		urlRequest = new NXHttpURLRequest(httpMethod.name(), this, requestType.getAWSURL(), requestType.getCode());

		NXLog.info("nxoneid request url:" + requestType.getAWSURL());

        // The form-encoded content type is set only for POST; GET requests rely on
        // NXHttpURLRequest to place the parameters.
        if(httpMethod == HttpMethod.POST){
            urlRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        }
		urlRequest.setHeader("charset", "utf-8");
		// Java-style locale codes use an underscore, so "ko_KR" becomes "ko-KR", the form the
		// Accept-Language header expects.
		String locale = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode();
		locale = locale.replace("_", "-");
		urlRequest.setHeader("Accept-Language", locale);

		// Subclass headers are applied after the default headers.
		if(headers != null && headers.size() > 0)
	    {
			for(String headerName: headers.keySet()) {
				String headerValue = headers.get(headerName);
				// values may carry tokens, so only the name is logged
				NXLog.debug("extra header : " + headerName);
				urlRequest.setHeader(headerName, headerValue);
	        }
	    }

        if(arguments != null && arguments.size() > 0) {
            for(String argumentName: arguments.keySet()) {
                String argumentValue = arguments.get(argumentName);
                // values may carry passwords or client secrets, so only the name is logged
                NXLog.debug("argumentValue : " + argumentName);
                urlRequest.addParameter(argumentName, argumentValue);
            }
        }

		urlRequest.exec();
	}
	
	
	/**
	 * Starts a new unmanaged thread on each call, with no handle kept, and runs the same exec on
	 * it.
	 */
	public void execAsync() {
		NXLog.debug("execAsync");
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				exec();
			}
		}).start();
	}
	
	public NXOneIdResult makeDefaultResult(int errorCode, String errorMessage) {
		return new NXOneIdResult(errorCode, errorMessage);
	}
	
	public NXOneIdResult makeDefaultResult(int errorCode, String errorMessage, String errorDetailMessage) {
		return new NXOneIdResult(errorCode, errorMessage, errorDetailMessage);
	}

	/**
	 * The default parse yields a base NXOneIdResult, and subclasses override it for richer types.
	 * Malformed JSON throws, and the response handlers catch that exception; empty bodies never
	 * get here because both handlers filter them out first.
	 */
	public NXOneIdResult makeResult(String jsonString) {
		Gson gson = new Gson();
		
		return gson.fromJson(jsonString, NXOneIdResult.class);
	}
	
	@Override
	public void onComplete(NXHttpURLRequestResult result) {
		NXLog.info("http Status:"+ result.httpStatus);
		
		// Only status 200 is treated as success. Any other status, even 204, goes through the
		// error path, where an empty body becomes code 10004.
		if (result.httpStatus == 200) {
			handleOkResponse(result);
		} else {
			handleErrorResponse(result);
		}
	}

	/**
	 * Subclasses set the HTTP method and add their headers and parameters here. Returning false
	 * cancels exec before anything is sent.
	 */
	public abstract boolean onPreExec();

	/**
	 * Partial data is ignored; only onComplete delivers the body.
	 */
	@Override
	public void onDataReceive(byte[] data, int bytesRead,int totalBytesRead){
	}
	
	@Override
	public void onError(Exception e) {
		// Matching is on the message text; a null message is treated as empty.
		String errorMessage = e.getMessage() == null ? "" : e.getMessage();
		int errorCode = CODE_INVALID_NETWORK;
		String detailMessage = "";
		
		// The first match wins. For example, the message "java.net.UnknownHostException: host"
		// yields CODE_NETWORK_UNAVAILABLE (10009); an unmatched message keeps 10004.
		if (errorMessage.contains("TimeoutException"))
		{
            errorCode = CODE_NETWORK_TIMEOUT;
		}
		else if (errorMessage.contains("UnknownHostException"))
		{
            errorCode = CODE_NETWORK_UNAVAILABLE;
		}
		else if (errorMessage.contains("ConnectException") ||
		        errorMessage.contains("SSLException"))
		{
            errorCode = CODE_NETWORK_CONNECTION_LOST;
		}
		
		// The full exception text, class name included, becomes the error message; the detail is
		// left empty.
		NXOneIdResult result = makeDefaultResult(errorCode, e.toString(), detailMessage);

		result.requestTag = requestType.getCode();
		onPostExec(result);
	}

	/**
	 * Every path ends here. The result is logged, and its text is localized for the device locale,
	 * which is passed in underscore form. It then goes to the listener, or is dropped after
	 * logging if no listener was set.
	 */
	protected void onPostExec(final NXOneIdResult result) {

		String resultJsonString = result.toString();
		NXLog.info("result String:" + resultJsonString);

		NXOneIdErrorText.convertLocalizedText(NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode(), result);
		
	    if (listener != null)
	    {
	        listener.onComplete(result);
	    }
    }

	protected void setHttpMethod(HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	/**
	 * The listener must be set before exec, or the result is only logged.
	 */
	public void setListener(NXOneIdRequestListener listener) {
		this.listener = listener;
	}

}
