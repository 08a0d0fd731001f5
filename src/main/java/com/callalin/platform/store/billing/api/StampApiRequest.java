/*
 * Sends one stamp API call through Volley and turns its outcome into a single callback. Success
 * delivers the JSON object; failure delivers a StampApiError built from the server's error body, a
 * network failure or a parse failure. The request builders call send or sendWithHeaders, and the
 * constructor checks that the store is initialized, builds the URL, picks headers and queues the
 * request. The instance acts as both Volley listeners, and its callback field routes the response
 * back to the caller.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Constants.ErrorCode;
import com.callalin.platform.store.internal.JsonRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import kr.co.callalin.utility.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StampApiRequest implements Response.ErrorListener,Response.Listener<JSONObject> {
	private static final String TAG = "StampApiRequest";
	/**
	 * Stays null when the constructor returns early; such an instance is never queued, and every
	 * use of the field checks for null.
	 */
	private Callback callback = null;

	public interface Callback {
		void onError(StampApiError error);
		void onResponse(JSONObject object);
	}

	/**
	 * All the work happens in the constructor. A store that is not initialized reports
	 * BillingIabNotInitializedError to the callback and queues nothing.
	 */
	public StampApiRequest(int method , String path, Map<String, String> parameters, String apiVersion,Map<String, String> headers, Callback callback) {

		if (!NexonStore.isInitialized()) {
			if(callback!=null) {
				ErrorCode errorCode = ErrorCode.BillingIabNotInitializedError;
				callback.onError(new StampApiError(errorCode.getValue(), errorCode.getMessage(), errorCode.getMessage()));
			}
			return;
		}

		this.callback = callback;

		String domain = NexonStore.getServerScheme() + "://" + NexonStore.getServerDomain() + "/" + apiVersion + "/" + path;
		Map<String, String> headerMap = null;
		// Passed headers replace the defaults entirely, so a caller's map has to carry its own
		// content type and ticket.
		if (headers == null) {
			headerMap = new ArrayMap<>();
			headerMap.put("Content-Type", "application/x-www-form-urlencoded");
			headerMap.put("X-Toy-Ticket", NexonStore.getTicket());
		} else {
			headerMap = headers;
		}

		JsonRequest jsonRequest = new JsonRequest(method, domain, headerMap, parameters, this, this);
		// A new request queue is created from the application context for every call.
		RequestQueue volleyQueue = Volley.newRequestQueue(NexonStore.getApplicationContext());
		volleyQueue.add(jsonRequest);
	}


	/**
	 * Default entry point: API version sdk/v1 with the default headers.
	 */
	static void send(int method , String path, Map<String, String> parameters, Callback callback){
        String apiPath = "sdk/v1";
	    StampApiRequest.sendWithHeaders(method, path, parameters, apiPath, null, callback);
    }

	static void sendWithHeaders(int method , String path, Map<String, String> parameters,
								String apiPath, Map<String, String> headers, Callback callback) {
		// Exceptions and Errors thrown while building or queuing the request become an
		// UnknownError passed to the callback instead of propagating.
		try {
			StampApiRequest request = new StampApiRequest(method, path, parameters, apiPath, headers, callback);
		}
		catch (Exception e) {
			Logger.d(TAG, "StampApi exception:" + e.toString());

			StampApiError stampApiError =
					new StampApiError(ErrorCode.UnknownError.getValue(), e.getMessage(), e.toString());

			if (callback != null) {
				callback.onError(stampApiError);
			}
		}
		catch (Error e) {
			Logger.d(TAG, "StampApi error:" + e.toString());

			StampApiError stampApiError = new StampApiError(ErrorCode.UnknownError.getValue(), e.getMessage(), e.toString());

			if (callback != null) {
				callback.onError(stampApiError);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		StampApiError stampApiError = null;
		JSONObject jsonObject = null;
		String strJSON = null;

		try {
			// A non-200 response must carry a JSON body with error_code, error and
			// error_description. A missing key makes getInt or getString throw JSONException,
			// which is mapped to InternalParseError.
			if (error.networkResponse != null && error.networkResponse.statusCode != 200) {
				strJSON = new String(error.networkResponse.data, "utf-8");
				jsonObject = new JSONObject(strJSON);

				int code= jsonObject.getInt("error_code");
				String message = jsonObject.getString("error");
				String description = jsonObject.getString("error_description");

				stampApiError = new StampApiError(code, message, description);
			}
			else {
				// No network response at all, or a 200 status, is reported as NetworkError with
				// Volley's message.
				StampApiError stampApiErrorNetwork =
						new StampApiError(ErrorCode.NetworkError.getValue(), error.getMessage(), error.toString());

				stampApiError = stampApiErrorNetwork;
			}
		}
		catch (JSONException ex) {
			Logger.d(TAG, "server response string:" + strJSON + "  exception:" + ex.toString());
			stampApiError = new StampApiError(ErrorCode.InternalParseError.getValue(), ex.getMessage(), ex.toString());
		}
		catch (UnsupportedEncodingException ex) {
			Logger.d(TAG, "server response string:" + strJSON + "  exception:" + ex.toString());
			stampApiError = new StampApiError(ErrorCode.InternalParseError.getValue(), ex.getMessage(), ex.toString());
		}

		// Every branch above assigns stampApiError, so it is non-null here.
		Logger.d(TAG, "*** [ error response ]:" + stampApiError.toString());

		if (callback != null)
			callback.onError(stampApiError);
	}

	@Override
	public void onResponse(JSONObject response) {
		// The full response is logged before it is forwarded.
		Logger.d(TAG, "*** [ response ]:" + response.toString());

		if (callback != null)
			callback.onResponse(response);
	}

}
