/*
 * Models a log entry of two kinds: a local one holding only level and message, and a server one
 * built from a key/value map that must carry log_type and from which logLevel and message are
 * read. A server entry becomes a Volley POST through toTLogByteArrayRequest. The LogRequest it
 * returns exposes, through getParameters, an NXToyLogRequest pairing the entry with that request,
 * and reports the outcome to the listener it was given.
 */
package com.callalin.core.log.model;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.callalin.core.log.constant.NXToyLogLevel;
import com.callalin.core.requestpostman.listener.NXToyPostManRequestListener;
import com.callalin.core.requestpostman.request.NXToyByteArrayRequest;
import com.callalin.core.requestpostman.request.NXToyPostManRequester;
import com.callalin.core.requestpostman.request.NXToyPostable;
import com.callalin.core.requestpostman.result.NXToyErrorModel;
import com.callalin.core.util.NXJsonUtil;

import java.util.Map;

/**
 * One log entry: its level and message, and for the log server the whole key/value map.
 */
public class NXToyLog {

    private final NXToyLogLevel logLevel;
    private final String message;
    private final Map<String, Object> params;

    public NXToyLog(NXToyLogLevel logLevel, String message) {
        this.logLevel = logLevel;
        this.message = message;
        this.params = null;
    }

    /**
     * A log for the log server; its map must name the log type and a known log level.
     */
    public NXToyLog(Map<String, Object> params) {
        // Checked first, so a map without log_type fails before its level is parsed.
        if (params == null || params.get("log_type") == null) {
            throw new IllegalArgumentException("log_type is required");
        }
        // The value's text must equal a constant name exactly; a missing logLevel becomes the
        // string "null", and valueOf throws IllegalArgumentException.
        this.logLevel = NXToyLogLevel.valueOf(String.valueOf(params.get("logLevel")));
        // A missing message becomes the text "null", not a null reference.
        this.message = String.valueOf(params.get("message"));
        this.params = params;
    }

    public NXToyLogLevel getLogLevel() {
        return logLevel;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A POST of this log's map as JSON to the given URL, reporting to the listener.
     */
    public NXToyByteArrayRequest toTLogByteArrayRequest(String url, NXToyPostManRequestListener listener) {
        // The body is serialized once, here, so later changes to the map do not reach this
        // request; getBytes uses the platform charset.
        return new LogRequest(this, url, NXJsonUtil.toJsonString(params).getBytes(), listener);
    }

    private static class LogRequest extends NXToyByteArrayRequest implements NXToyPostManRequester, NXToyPostable {

        private final byte[] body;
        private final NXToyPostManRequestListener listener;
        private final NXToyLogRequest logRequest = new NXToyLogRequest();

        LogRequest(NXToyLog log, String url, byte[] body, NXToyPostManRequestListener listener) {
            super(Request.Method.POST, url, null, null);
            this.body = body;
            this.listener = listener;
            logRequest.setToyLog(log);
            logRequest.setByteArrayRequest(this);
        }

        /** The log and this request, which the logger puts back to be sent again when sending fails. */
        @Override
        public Object getParameters() {
            return logRequest;
        }

        @Override
        public String getBodyContentType() {
            return "application/json";
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected void deliverResponse(byte[] response) {
            // The answer's bytes are ignored; any delivered response counts as sent.
            listener.onSuccess(this);
        }

        @Override
        public void deliverError(VolleyError error) {
            // No network response, as on a timeout or a lost connection, gives status 0.
            NetworkResponse response = error.networkResponse;
            listener.onFailure(this, new NXToyErrorModel(response == null ? 0 : response.statusCode, error.getMessage()));
        }
    }
}
