/*
 * Sends app requests over Volley and turns every outcome into an NXToyResult, either by blocking
 * the caller in postSyncRequest or through listener objects in postRequest. Two Volley queues
 * created by initialize carry the blocking and the listener-based traffic, so initialize must run
 * before any post. On the blocking path the raw bytes are decrypted for NXToyBoltRequest or read
 * as text for push and store requests, then mapped to the request's result class by parseResult,
 * while Volley failures are mapped by convertVolleyError. A token-expired bolt result makes the
 * blocking path fetch a new token, store it in the session and resend the request once, guarded by
 * a per-thread flag. Most error results are localized with the locale from the common preferences.
 */
package com.callalin.core.requestpostman;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.request.NXToyByteArrayRequest;
import com.callalin.core.requestpostman.request.NXToyPushRequest;
import com.callalin.core.requestpostman.request.NXToyRequest;
import com.callalin.core.requestpostman.request.NXToyStoreRequest;
import com.callalin.core.requestpostman.result.NXToyCreateTokenResult;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXNetworkUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import unnamed.ErrorResponseListener;
import unnamed.PostmanHolder;
import unnamed.SecureByteArrayRequest;
import unnamed.SuccessResponseListener;
import unnamed.ByteArrayRequest;

public class NXToyRequestPostman {

    /**
     * Blocking requests from postSyncRequest go on this queue and listener-based requests from
     * postRequest go on asyncQueue. Both stay null until initialize runs, so posting before that
     * throws a NullPointerException.
     */
    private RequestQueue syncQueue;
    private RequestQueue asyncQueue;

    /**
     * Initial timeout for every DefaultRetryPolicy built here, in milliseconds; see
     * postSyncRequest for how retries stretch it.
     */
    private final int defaultTimeoutMs = 30000;

    /**
     * Per-thread marker that the current post is either the token request or the resend caused by
     * an expired token. An absent value means a normal call. Because it is per thread, blocking
     * calls on other threads still run their own refresh.
     */
    private final ThreadLocal<Boolean> handlingTokenExpiry = new ThreadLocal<Boolean>();

    public NXToyRequestPostman() {
    }

    // Accessors used by the request and listener classes outside this package.
    public static NXToyResult convertVolleyError(NXToyRequestPostman postman, VolleyError volleyError, NXToyRequest request) {
        return postman.convertVolleyError(volleyError, request);
    }

    public static NXToyResult parseResult(NXToyRequestPostman postman, String bodyString, Class resultClass) {
        return postman.parseResult(bodyString, resultClass);
    }

    public static String decryptResponse(NXToyRequestPostman postman, byte[] response, NXToyCryptoType decryptType) {
        return postman.decryptResponse(response, decryptType);
    }

    public static Map convertHeaders(NXToyRequestPostman postman, Map headers) {
        return postman.convertHeaders(headers);
    }

    /**
     * Returns the instance held by PostmanHolder; initialize must have been called on that
     * instance before it posts anything.
     */
    public static NXToyRequestPostman getInstance() {
        return PostmanHolder.getPostman();
    }

    /**
     * Each call builds two new queues from the context, and Volley.newRequestQueue starts each one
     * before returning it.
     */
    public void initialize(Context context) {
        syncQueue = Volley.newRequestQueue(context);
        asyncQueue = Volley.newRequestQueue(context);
    }


    /**
     * Blocks the calling thread until Volley delivers a response or an error. Because of this, it
     * must not run on the thread Volley delivers its results on, such as the main thread, or the
     * wait never ends.
     */
    public NXToyResult postSyncRequest(final NXToyRequest request) {

        // The future serves as both the success listener and the error listener. An error reaches
        // get() wrapped in an ExecutionException whose cause is the VolleyError.
        RequestFuture<byte[]> requestFuture = RequestFuture.newFuture();
        NXToyByteArrayRequest byteArrayRequest = new SecureByteArrayRequest(this, request.getMethod().getValue(), request.getRequestURI(),
                requestFuture, requestFuture, request);
        // Allows up to 3 retries with a backoff multiplier of 1.0, so each retry adds the current
        // timeout to itself. The four attempts wait about 30, 60, 120 and 240 seconds, up to 450
        // seconds in total before get() returns.
        byteArrayRequest.setRetryPolicy(new DefaultRetryPolicy(defaultTimeoutMs, 3, 1.0f));

        syncQueue.add(byteArrayRequest);

        NXToyResult result = null;

        byte[] response = null;

        try {
            response = requestFuture.get();

        } catch (ExecutionException e) {
            // Volley failures get the detailed mapping in convertVolleyError. Any other cause
            // falls through to a generic result below.
            if (e.getCause() instanceof VolleyError) {

                result = convertVolleyError((VolleyError) e.getCause(), request);

                return result;
            }

            String errMsg = "Catch exception. message is " + e.getMessage();

            NXLog.error(errMsg);

            String errDescription = NXToyRequestPostman.class.getSimpleName() + " " +
                    "fail to post " + request.getClass().getSimpleName()
                    + " message is " + e.getMessage();

            // A failure that is not a VolleyError is reported as NETWORK_CONNECTION_LOST, with the
            // exception message kept in the description.
            result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode(),
                    "Fail to post request.", errDescription, request.getResultClass());

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

            return result;

        } catch (InterruptedException e) {

            String errMessage = "Catch interrupt signal exception, but not receive response, message : " + e.getMessage();

            NXLog.error(errMessage);

            String errDescription = request.getClass().getSimpleName() +
                    " catch interrupt signal exception, but not receive response. " +
                    "fail to post " + request.getClass().getSimpleName()
                    + " message is " + e.getMessage();

            // An interrupt during the wait is reported with the same NETWORK_CONNECTION_LOST code
            // as a lost connection, since no response was received.
            result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode(),
                    "Catch interrupt signal exception, but not receive response.",
                    errDescription, request.getResultClass());

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

            return result;
        }

        // Only bolt responses are decrypted. Push and store bodies are read directly as text in
        // the platform default charset.
        if (request instanceof NXToyBoltRequest) {

            String decryptedResponse;

            try {
                // Any exception thrown while decrypting is caught below and becomes a PARSE_ERR1
                // result, so it never propagates to the caller.
                decryptedResponse = decryptResponse(response, ((NXToyBoltRequest) request).getDecryptType());
                NXLog.debug("Decrypt response : \n " + decryptedResponse);

            } catch (Exception e) {
                e.printStackTrace();
                NXLog.error("Catch exception. during decryption. message : " + e.getMessage());

                String errDescription = NXToyRequestPostman.class.getSimpleName() + " fail to decrypt, message is " + e.getMessage();

                result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(), "Response decrypt fail.", errDescription, request.getResultClass());

                NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

                return result;
            }

            // The decrypted text is mapped to the request's own result class. Its errorCode is
            // then checked for token expiry.
            result = parseResult(decryptedResponse, request.getResultClass());

            // A token-expired result triggers a token refresh followed by one new call of the
            // original request. Both go through postSyncRequest without a further refresh, so a
            // second expired-token result is returned as it is.
            if (result.errorCode == NXToyErrorCode.TOYSERVER_TOKEN_EXPIRED.getCode()
                    && !Boolean.TRUE.equals(handlingTokenExpiry.get())) {
                // Create token.

                NXToyBoltRequest createNPTokenRequest = new NXToyBoltRequest();
                // The refresh is a new bolt POST to the token path that uses the NPSN crypto type
                // in both directions. Its answer is read as NXToyCreateTokenResult.
                createNPTokenRequest.setMethod(NXToyRequestMethod.POST);
                createNPTokenRequest.addPathToURI("/sdk/createNPToken.nx");

                createNPTokenRequest.setDecryptType(NXToyCryptoType.NPSN);
                createNPTokenRequest.setEncryptType(NXToyCryptoType.NPSN);
                createNPTokenRequest.setRequestHeader();

                NXToySessionManager sessionManager = NXToySessionManager.getInstance();

                createNPTokenRequest.setResultClass(NXToyCreateTokenResult.class);

                // Trace of the flag: the outer call found no flag, so it entered this block. This
                // inner call sees TRUE and skips the block. The flag is then removed, and the
                // resend below sets it again for its own call.
                NXToyResult createTokenResult = postSyncRequestOnTokenExpiry(createNPTokenRequest);

                if (createTokenResult.errorCode == NXToyErrorCode.SUCCESS.getCode()) {

                    // The cast relies on the result class set on the token request just above.
                    String npToken = ((NXToyCreateTokenResult) createTokenResult).result.npToken;

                    NXLog.debug("Refresh token : " + npToken);

                    // The new token is written to the session and saved before the original
                    // request's headers are built again, so the resend is prepared after the
                    // session change.
                    sessionManager.getSession().setNPToken(npToken);
                    sessionManager.save();
                    ((NXToyBoltRequest) request).setRequestHeader();

                    // The resend's result replaces the expired one whether it succeeds or fails.
                    NXToyResult originalResult = postSyncRequestOnTokenExpiry(request);
                    result = originalResult;


                } else {
                    NXLog.error("Refresh token fail.");

                    // When the refresh fails, the expired-token result is replaced with
                    // INVALID_NETWORK and the original request is not sent again.
                    result = new NXToyResult(NXToyErrorCode.INVALID_NETWORK.getCode(), "Refresh token fail.");
                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);
                }
            }

        } else if (request instanceof NXToyPushRequest) {

            // new String(byte[]) decodes with the platform default charset, the same as the store
            // branch below.
            String responseStr = new String(response);

            result = parseResult(responseStr, request.getResultClass());

        } else if (request instanceof NXToyStoreRequest) {

            String responseStr = new String(response);
            result = parseResult(responseStr, request.getResultClass());
        }

        // Stays null when the request is none of the bolt, push or store types.
        return result;
    }

    // Posts a request that a token-expired result brought about; its own token-expired result is
    // returned as it is, with no further refresh.
    private NXToyResult postSyncRequestOnTokenExpiry(NXToyRequest request) {
        // The finally block removes the flag even when the nested post throws. Later calls on this
        // thread then handle an expired token normally again.
        handlingTokenExpiry.set(Boolean.TRUE);
        try {
            return postSyncRequest(request);
        } finally {
            handlingTokenExpiry.remove();
        }
    }

    /**
     * Returns as soon as the request is queued. The outcome reaches requestListener only through
     * the two wrapper listeners built here.
     */
    public void postRequest(NXToyRequest request, NXToyRequestListener requestListener) {

        ErrorResponseListener errorResponseListener = new ErrorResponseListener(this, request, requestListener);
        SuccessResponseListener successResponseListener = new SuccessResponseListener(this, request, requestListener);

        // Uses ByteArrayRequest on asyncQueue instead of the SecureByteArrayRequest of the
        // blocking path. The retry policy is the same as in postSyncRequest.
        NXToyByteArrayRequest byteArrayRequest = new ByteArrayRequest(this, request.getMethod().getValue(), request.getRequestURI(),
                successResponseListener, errorResponseListener, request);
        byteArrayRequest.setRetryPolicy(new DefaultRetryPolicy(defaultTimeoutMs, 3, 1.0f));

        asyncQueue.add(byteArrayRequest);
    }

    private NXToyResult parseResult(String bodyString, Class<? extends NXToyResult> resultClass) {

        NXToyResult result = null;


        // A null or empty body counts as success: a SUCCESS result of the requested class is built
        // instead of parsing anything.
        if (bodyString == null || bodyString.length() == 0) {
            result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.SUCCESS.getCode(),
                    "Success", "Success", resultClass);
        } else {
            try {
                // Any exception from the conversion is caught below, not only JSON syntax errors,
                // for example a body whose fields do not fit the result class.
                result = NXJsonUtil.fromObject(bodyString, resultClass);
            } catch (Exception e) {

                // The body is already known to be non-null and non-empty here, so a failed
                // conversion takes this branch. The result is PARSE_ERR1 carrying both the
                // explanation and the raw body text.
                if (bodyString != null && bodyString.length() > 0) {

                    String errDescription = NXToyRequestPostman.class.getSimpleName() + " fail to convert result. " +
                            "Can not convert response to result class";

                    result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(),
                            errDescription, bodyString, resultClass);

                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

                } else if (resultClass == null) {

                    String errDescription = NXToyRequestPostman.class.getSimpleName()
                            + " fail to convert result. ResultClass not match, parsing fail";

                    result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR3.getCode(),
                            errDescription, "Response parsing fail", resultClass);

                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

                } else if (bodyString == null) {

                    String errDescription = NXToyRequestPostman.class.getSimpleName() + " fail to convert result. Response is null";

                    result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR4.getCode(),
                            errDescription, "Response parsing fail", resultClass);

                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

                } else if (bodyString == "") {

                    String errDescription = NXToyRequestPostman.class.getSimpleName() + " fail to convert result. Response is empty";

                    result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR2.getCode(),
                            errDescription, "Response parsing fail", resultClass);

                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

                } else {

                    String errDescription = NXToyRequestPostman.class.getSimpleName() + " fail to convert result. Response parsing fail";

                    result = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(),
                            errDescription, "Response parsing fail", resultClass);

                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), result);

                }
            }
        }

        return result;
    }

    /**
     * The branches are tested in order and the first match returns, so moving a branch changes
     * which code an error gets.
     */
    private NXToyResult convertVolleyError(VolleyError volleyError, NXToyRequest request) {

        NXToyResult errorResult;

        // With a null request no result class is known, so null is passed as the class.
        if (volleyError == null || request == null) {

            NXLog.error("VolleyError is null or request is null");

            String errDescription = NXToyRequestPostman.class.getSimpleName() + "'s VolleyError or request is null.";

            errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.UNKNOWN_ERROR.getCode(),
                    "VolleyError or request is null.", errDescription,
                    request != null ? request.getResultClass() : null);

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);
            return errorResult;
        }


        // This check comes before the NoConnectionError branch below. A NoConnectionError whose
        // cause is an unknown host is therefore reported as NETWORK_UNAVAILABLE rather than
        // NETWORK_CONNECTION_LOST.
        if (volleyError.getCause() instanceof UnknownHostException) {

            UnknownHostException unknownHostException = (UnknownHostException) volleyError.getCause();

            String errMsg = "Catch Network unavailable exception, Please check your network environment. " + unknownHostException.getMessage();

            NXLog.error(errMsg);

            String errDescription = NXToyRequestPostman.class.getSimpleName()
                    + " catch unknown host exception, Please check your network environment. : " + unknownHostException.getMessage();

            errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.NETWORK_UNAVAILABLE.getCode(),
                    "Network unavailable.", errDescription,
                    request.getResultClass());

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

            return errorResult;

        } else if (volleyError.getCause() instanceof ConnectException ||
                volleyError instanceof NoConnectionError) {

            String errMsg = "Catch Connect exception, Please check Toy Server environment. " + volleyError.getMessage();

            NXLog.error(errMsg);

            String errDescription = NXToyRequestPostman.class.getSimpleName() + " catch Connection exception, Please check Toy Server environment.: " + volleyError;
            errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode(),
                    "Network connection exception.", errDescription,
                    request.getResultClass());

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

            return errorResult;

        } else if (volleyError instanceof TimeoutError) {

            String errMsg = "Catch Network time out, Please check your network environment. " + volleyError.getMessage();

            NXLog.error(errMsg);

            String errDescription = NXToyRequestPostman.class.getSimpleName()
                    + " catch Network time out exception, Please check your network environment. : " + volleyError;

            errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.NETWORK_TIMEOUT.getCode(),
                    "Network time out.", errDescription,
                    request.getResultClass());

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

            return errorResult;

        } else if (volleyError instanceof ServerError) {

            // The body is read only when Volley kept the network response. Without it, the final
            // else of this branch reports INVALID_ARGS.
            if (volleyError.networkResponse != null && volleyError != null) {

                String responseString = new String(volleyError.networkResponse.data);

                JsonElement jsonErrorBody;
                JsonObject jsonErrorObject;
                JsonParser parser = new JsonParser();

                try {
                    // A body that is valid JSON but not an object, such as an array or a bare
                    // string, takes the PARSE_ERR1 branch, just as malformed text does in the
                    // catch below.
                    jsonErrorBody = parser.parse(responseString);

                    if (jsonErrorBody.isJsonNull() || jsonErrorBody.isJsonObject() == false) {

                        String errMsg = "Catch Server error, but Error string is null or not Json String. " + responseString;

                        NXLog.error(errMsg);

                        String errDescription = NXToyRequestPostman.class.getSimpleName()
                                + "catch Server error, but string is null or not Json String. : " + responseString;

                        errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(),
                                "Error string is null or not Json String.", errDescription,
                                request.getResultClass());

                        NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                        NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

                        return errorResult;
                    } else {

                        jsonErrorObject = jsonErrorBody.getAsJsonObject();

                        NXLog.error("Server error, Json Error String : " + jsonErrorObject);
                    }

                } catch (JsonParseException jsonParseException) {

                    String errMsg = "Catch Server error, but string is not Json String. " + responseString;

                    NXLog.error(errMsg);

                    String errDescription = NXToyRequestPostman.class.getSimpleName()
                            + "catch Server error, but Error string is not Json String. : " + responseString;

                    errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(),
                            "Error string is not Json String.", errDescription,
                            request.getResultClass());

                    NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                    NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

                    return errorResult;

                }

                // jsonErrorObject is always assigned by this point, because every other path above
                // returns.
                int httpStatusCode = volleyError.networkResponse.statusCode;

                // A 4xx body carries a server-defined code that becomes the result's errorCode.
                // The field names differ for each request type.
                if (httpStatusCode >= 400 && httpStatusCode < 500) {

                    // request fail, Need to check request parameters.

                    try {
                    // Example: a push request answered 400 with
                    // {"errorCode":12,"error":"a","errorDescription":"b"} yields a result with
                    // errorCode 12, message "a" and description "b".
                    if (request instanceof NXToyPushRequest) {

                        int errorCode = jsonErrorObject.get("errorCode").getAsInt();
                        String errorMsg = jsonErrorObject.get("error").getAsString();
                        String errDescription = jsonErrorObject.get("errorDescription").getAsString();

                        errorResult = NXNetworkUtil.makeErrorResult(errorCode,
                                errorMsg,
                                errDescription,
                                request.getResultClass());

                    } else if (request instanceof NXToyBoltRequest) {

                        int errorCode = jsonErrorObject.get("errorCode").getAsInt();
                        String errorMsg = jsonErrorObject.get("errorText").getAsString();
                        String errDescription = jsonErrorObject.get("errorDetail").getAsString();

                        errorResult = NXNetworkUtil.makeErrorResult(errorCode,
                                errorMsg,
                                errDescription,
                                request.getResultClass());

                    } else if (request instanceof NXToyStoreRequest) {

                        int errorCode = jsonErrorObject.get("error_code").getAsInt();
                        String errorMsg = jsonErrorObject.get("error").getAsString();
                        String errDescription = jsonErrorObject.get("error_description").getAsString();

                        errorResult = NXNetworkUtil.makeErrorResult(errorCode,
                                errorMsg,
                                errDescription,
                                request.getResultClass());
                    } else {

                        errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.UNKNOWN_ERROR.getCode(),
                                "Unknown request type.",
                                NXToyRequestPostman.class.getSimpleName() + " can not make error result, due to Unknown request type.",
                                request.getResultClass());

                    }
                    } catch (RuntimeException e) {
                        // Gson's get returns null for an absent member, so a missing field throws
                        // a NullPointerException. A non-numeric errorCode throws from getAsInt.
                        // Both land here: a bolt body {"errorCode":401,"errorText":"x"} has no
                        // errorDetail and becomes PARSE_ERR1.
                        errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(),
                                "Error string has no expected fields.",
                                NXToyRequestPostman.class.getSimpleName() + " can not read error fields from : " + responseString,
                                request.getResultClass());
                    }

                } else if (httpStatusCode >= 500 && httpStatusCode < 600) {

                    // Toy server error.
                    errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.TOYSERVER_INTERNAL_SERVER_ERROR.getCode(),
                            "Internal server error.",
                            "Request success but toy internal server error. Please Check Toy Server environment.",
                            request.getResultClass());

                } else if (httpStatusCode >= 200 && httpStatusCode < 300) {

                    // Need to redirection.

                    errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.SUCCESS.getCode(),
                            "Need to redirection.",
                            "Request success but need to redirection. Please Check Toy's request postman.",
                            request.getResultClass());

                } else if (httpStatusCode >= 300 && httpStatusCode < 400) {

                    // Need to additional action.
                    errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.NEED_ADDITIONAL_ACTION.getCode(),
                            "Need to additional action.",
                            "Request success but need to additional action. Please Check Toy's request postman.",
                            request.getResultClass());

                } else {
                    // Any status outside 200 to 599, for example 100 or 600, ends here. The
                    // message begins with the string form of the result class.
                    errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(),
                            request.getResultClass() + "Unknown error",
                            "Please Check toy's request postman.",
                            request.getResultClass());
                }

                // Every status branch, including the 4xx field failures, is localized and logged
                // once here together with the HTTP status code.
                NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

                String log = "Convert Error response to error Result, HttpStatusCode : " + httpStatusCode + ", Error result is : \n " + errorResult.toString();

                NXLog.error(log);

                return errorResult;

            } else {

                String errMsg = "Catch Server error, but not returns more detail info. " + volleyError.getMessage();

                NXLog.error(errMsg);

                String errDescription = NXToyRequestPostman.class.getSimpleName() + "catch Server error, but not returns more detail info. : " + volleyError.getMessage();

                // Without a network response there is no status or body to inspect, so a fixed
                // INVALID_ARGS result is returned.
                errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(),
                        "Server error, but not returns more detail info.", errDescription,
                        request.getResultClass());

                NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
                NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

                return errorResult;
            }


        } else if (volleyError instanceof ParseError) {

            NXLog.error("Fail to parsing ErrorResponse.");

            String errDescription = NXToyRequestPostman.class.getSimpleName() + " fail to parsing ErrorResponse. Volley's response parsingError. : " + volleyError;

            // A Volley ParseError gets the same PARSE_ERR1 code as the body-parsing failures
            // above.
            errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.PARSE_ERR1.getCode(),
                    "Fail to parsing ErrorResponse.", errDescription,
                    request.getResultClass());

            NXToyCommonPreferenceController commonPref = NXToyCommonPreferenceController.getInstance();
            NXNetworkUtil.convertLocalizedText(commonPref.getLocale(), errorResult);

            return errorResult;

        } else {
            NXLog.error("Fail to convert error result. UnknownError.");

            // Reached by any other VolleyError, such as an AuthFailureError or a NetworkError that
            // is neither a NoConnectionError nor caused by a ConnectException.
            errorResult = NXNetworkUtil.makeErrorResult(NXToyErrorCode.UNKNOWN_ERROR.getCode(),
                    "Fail to convert errorResponse ", request.getResultClass() + " fail to convert error result. UnknownError.",
                    request.getResultClass());

            return errorResult;
        }
    }


    private String decryptResponse(byte[] response, NXToyCryptoType decryptType) {

        NXToySessionManager sessionManager = NXToySessionManager.getInstance();
        // The npsn of the current session is passed to NXCrypto together with the crypto type.
        // Exceptions from the session or from decryption propagate, and postSyncRequest turns them
        // into PARSE_ERR1.
        long npsn = sessionManager.getSession().getNpsn();

        NXLog.debug("Decrypt response, using npsn is : " + npsn);

        byte[] result = new NXCrypto().decrypt(response, decryptType, npsn);

        // The decrypted bytes are decoded with the platform default charset.
        return new String(result);
    }

    private Map<String, String> convertHeaders(Map<String, Object> headers) {

        Map<String, String> strHeaders = new HashMap<String, String>();

        // The whole header map, values included, is written to the debug log.
        String logStr = "Convert message header : \n" + headers;

        NXLog.debug(logStr);

        for (String key : headers.keySet()) {
            // Each value is cast to String, so a value of another type throws ClassCastException,
            // while a null value is copied as null. The returned map is new, so changes to it
            // leave the input map untouched.
            strHeaders.put(key, (String) headers.get(key));
        }

        return strHeaders;
    }
}
