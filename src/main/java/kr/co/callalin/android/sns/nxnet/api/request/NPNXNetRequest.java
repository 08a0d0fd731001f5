/*
 * Runs one form-encoded HTTP call to the token service and turns each outcome into a single result
 * for the listener. exec asks the subclass's onPreExec for its method and parameters, copies
 * headers and parameters onto a new URL request and sends it. The URL request calls back
 * onComplete or onError. A 200 status is parsed by parseResponse and other statuses by
 * parseErrorResponse. Network errors are retried before a coded error result is built. Results
 * reach the listener through onPostExec, and execAsync starts the same work on a new thread.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.HashMap;
import java.util.Iterator;

import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetErrorResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;

import unnamed.RequestRunnable;

public abstract class NPNXNetRequest  implements NXHttpURLRequestDelegate{
    protected NPNXNetRequestListener listener;

    protected NPNXNetRequestType requestType;

    /**
     * Form parameters filled by subclasses in onPreExec. Because a retry runs onPreExec again, the
     * same keys are put again and just overwrite their old values.
     */
    protected HashMap<String,String> arguments;

    protected HashMap<String,String> headers;

    protected NXHttpURLRequest urlRequest;

    protected Context context;

    protected NPNXNetSession nxNetSession;

    public NPNXNetRequest(Context context,NPNXNetRequestType requestType, NPNXNetSession nxNetSession) {

        this.requestType = requestType;
        arguments = new HashMap<String,String>();
        headers = new HashMap<String,String>();
        this.context = context;

        this.nxNetSession = nxNetSession;

    }

    /**
     * Stays POST unless a subclass changes it in onPreExec, and exec adds the form content type
     * only for POST.
     */
    protected HttpMethod httpMethod = HttpMethod.POST;

    public void setListener(NPNXNetRequestListener listener) {
        this.listener = listener;
    }

    protected void addParam(String key, String value) {
        arguments.put(key, value);
    }

    protected void addHeader(String key, String value) {
        headers.put(key, value);
    }



    abstract public boolean onPreExec();

    /**
     * Subclasses that override this must call super, or the listener is never told.
     */
    protected void onPostExec(NPNXNetResult result) {

        if(listener!=null){
            listener.onComplete(result);
        }
    }

    protected void setHttpMethod(HttpMethod httpMethod) {

        this.httpMethod = httpMethod;
    }

    /**
     * Default parse into the plain result type. Subclasses override it with their own result
     * class, and both parse paths call it.
     */
    public NPNXNetResult makeResult(String resultString) {
        Gson gson= new Gson();
        return gson.fromJson(resultString, NPNXNetResult.class);
    }

    public NPNXNetResult makeDefaultResult(int code, String message, String detailMessage) {
        return new NPNXNetResult(code, message, detailMessage);
    }

    public NPNXNetResult makeDefaultResult(int code, String message) {
        return new NPNXNetResult(code, message);

    }

    /**
     * Starts a new thread on each call, so two calls on one object share its maps and retry count.
     */
    public void execAsync() {
        Thread thread = new Thread(new RequestRunnable(this));
        thread.start();
    }

    public void exec() {

        // When onPreExec returns false, nothing is sent and the listener is never called.
        if (onPreExec()) {

            // A fresh URL request is built on every call, so a retry from onError sends a new
            // request built from the same maps.
            urlRequest = new NXHttpURLRequest(httpMethod.name(), this, requestType.getURL(), requestType.getCode());

            if (httpMethod == HttpMethod.POST){
                urlRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            }

            urlRequest.setHeader("charset", "urf-8");

            // Custom headers are applied after the two default headers.
            if(headers != null && headers.size() >0){
                Iterator<String> iterator = headers.keySet().iterator();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    String value = headers.get(key);
                    urlRequest.setHeader(key, value);
                }
            }

            if(arguments != null && arguments.size() >0){
                Iterator<String> iterator = arguments.keySet().iterator();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    String value = arguments.get(key);
                    urlRequest.addParameter(key, value);
                }

            }
            urlRequest.exec();

        }
    }

    private void parseResponse(NXHttpURLRequestResult result) {
        NPNXNetResult parsedResult = null;

        // An empty body with status 200 is not treated as an error: the listener gets a result
        // with code 0 and empty messages.
        if (result.bytes == null || result.bytes.length == 0) {
            onPostExec(makeDefaultResult(0, "", ""));
            return;
        }

        try {
            String resultString = new String(result.bytes);

            NXLog.info("result.resultString=" + resultString);

            parsedResult = makeResult(resultString);
        } catch (Exception e) {
            // Any parse failure, such as malformed JSON, becomes a parse error carrying the
            // exception text. It is tagged with the request type code, for example 1 for
            // refreshToken.
            parsedResult = makeDefaultResult(NXToyErrorCode.PARSE_ERR2.getCode(), "", e.toString());
            parsedResult.requestTag = requestType.getCode();
        }

        onPostExec(parsedResult);
    }

    private void parseErrorResponse(NXHttpURLRequestResult result) {
        NPNXNetResult parsedResult = null;


        // A non-200 reply with no body is reported as a network error whose message holds the
        // status, for example "HTTP STATUS 500".
        if (result.bytes == null || result.bytes.length == 0) {
            onPostExec(makeDefaultResult(NXToyErrorCode.INVALID_NETWORK.getCode(), "HTTP STATUS " + result.httpStatus, ""));
            return;
        }

        try {

            String resultString = new String(result.bytes);

            NXLog.info("result.resultString=" + resultString);

            Gson gson= new Gson();
            NPNXNetErrorResult errorResult = gson.fromJson(resultString, NPNXNetErrorResult.class);

            // The body is first read as an error envelope. If it has an error object, its service
            // code is mapped to a local code and its message fills both message fields. Otherwise
            // the body is parsed as a normal result despite the non-200 status.
            if(errorResult.error != null){

                parsedResult = makeDefaultResult(
                        NPNexonNet.getNXNetErrorCode(errorResult.error.code),
                        errorResult.error.message,
                        errorResult.error.message
                );

            }else{
                parsedResult = makeResult(resultString);
            }
        } catch (Exception e) {
            parsedResult = makeDefaultResult(NXToyErrorCode.PARSE_ERR2.getCode(), "", e.toString());
            parsedResult.requestTag = requestType.getCode();
        }

        onPostExec(parsedResult);
    }

    @Override
    public void onComplete(NXHttpURLRequestResult result) {

        // Only exactly 200 counts as success, so statuses such as 201 or 204 take the error path.
        if(result.httpStatus == 200){
            parseResponse(result);
        }else{
            parseErrorResponse(result);
        }
    }

    @Override
    public void onDataReceive(byte[] bytes, int length, int totalLength) {

    }

    /**
     * Counts retries across nested exec calls and is reset to zero only at the point where onError
     * gives up and reports.
     */
    public int retryConnectionCount = 0;

    @Override
    public void onError(Exception e) {
        // Maps the exception message to a code by substring. For example, a message containing
        // "UnknownHostException" gives NETWORK_UNAVAILABLE, and a message with no match keeps
        // INVALID_NETWORK.
        int errorCode = NXToyErrorCode.INVALID_NETWORK.getCode();

        String type = e.getMessage();
        if (type.contains("TimeoutException")) {
            errorCode = NXToyErrorCode.NETWORK_TIMEOUT.getCode();
        } else if(type.contains("UnknownHostException")){
            errorCode = NXToyErrorCode.NETWORK_UNAVAILABLE.getCode();
        }else if(type.contains("ConnectException") || type.contains("SSLException")){
            errorCode = NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode();
        }

        // Converts the code back into an enum constant so the switch can choose which errors are
        // retried.
        NXToyErrorCode err = NXToyErrorCode.searchErrorCodeBigON(errorCode);

        switch (err){
            case NETWORK_CANCELED:
            case INVALID_NETWORK:
            case NETWORK_TIMEOUT:
            case NETWORK_CONNECTION_LOST:
            case NETWORK_UNAVAILABLE:
                // Up to three retries run on the same thread, making four tries in all. The count
                // is raised before exec runs, so a nested failure sees it.
                if(retryConnectionCount < 3){
                    retryConnectionCount++;
                    exec();
                    return;
                }
            // Errors outside the network group, and a network error after three retries, fall
            // through to here and are reported.
            default:
                break;
        }
        retryConnectionCount = 0;

        NPNXNetResult parsedResult = makeDefaultResult(errorCode, e.toString(), "");
        parsedResult.requestTag = requestType.getCode();
        onPostExec(parsedResult);
    }

}
