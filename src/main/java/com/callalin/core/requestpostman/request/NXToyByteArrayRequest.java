/*
 * Volley request that gives the raw response bytes to a listener without decoding them, and builds
 * cache metadata from the response headers. Timeout and retry count are kept in fields, so each
 * setter rebuilds the whole DefaultRetryPolicy and keeps the other value rather than putting it
 * back to Volley's default.
 */
package com.callalin.core.requestpostman.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class NXToyByteArrayRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> responseListener;
    private int timeoutMs = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    private int retryMaxCount = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;

    public NXToyByteArrayRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        responseListener = listener;
    }
    @Override
    protected void deliverResponse(byte[] response)
    {
        responseListener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
    {
        // Parsing always reports success with the raw bytes, so decoding is left to the listener.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Tags the request with its id, so the queue can cancel it by that id.
     */
    public void setRequestId(int requestId) {
        // The int is boxed to an Integer tag, so cancelling by tag must pass an equal Integer.
        setTag(requestId);
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        // The backoff multiplier always stays at Volley's default; only the timeout and retry
        // count change.
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retryMaxCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public void setRetryMaxCount(int retryMaxCount) {
        this.retryMaxCount = retryMaxCount;
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retryMaxCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
