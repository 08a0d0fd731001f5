/*
 * Logs tracking SDK callbacks under the MATDBG tag. The success and failure handlers share the
 * same logic: log the whole JSON, then, if a non-null "record" object is present, log each
 * key/value pair between marker lines. Values whose text is "null" are skipped.
 */
package com.evrivel.ue4;

import android.util.Log;

import com.mobileapptracker.MATResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic response handler class implementation of MATResponse
 */
public class HTMATResponse implements MATResponse {

    public static final String MATDBG_TAG = "MATDBG";

    @Override
    public void enqueuedActionWithRefId(String refId) {
        Log.d(MATDBG_TAG, "enqueuedActionWithRefId(" + refId + ")");
    }

    @Override
    public void didSucceedWithData(JSONObject data) {
        Log.d(MATDBG_TAG, "didSucceedWithData()");
        if (data != null) {
            final String dataStr = data.toString();
            Log.d(MATDBG_TAG, dataStr);
            try {
                JSONObject recordObj = null;
                // isNull is true both for a missing key and for a JSON null, so getJSONObject runs
                // only when some value is present; if that value is not an object it throws into
                // the catch below.
                if (!data.isNull("record")) {
                    recordObj = data.getJSONObject("record");
                }

                if (recordObj != null) {
                    Iterator<?> keys = recordObj.keys();

                    Log.d(MATDBG_TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        // getString turns non-string values into text, and a JSON null becomes the
                        // string "null", which the next check filters out.
                        String value = recordObj.getString(key);
                        if (!value.equals("null")) {
                            Log.d(MATDBG_TAG, "\t" + key + ": " + value);
                        }
                    }

                    Log.d(MATDBG_TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");
                }
            } catch (JSONException e) {
                // On a parse failure the raw JSON is logged again after the stack trace.
                e.printStackTrace();
                Log.d(MATDBG_TAG, dataStr);
            }
        }
    }

    @Override
    public void didFailWithError(JSONObject error) {
        Log.d(MATDBG_TAG, "didFailWithError()");
        if (error != null) {
            final String dataStr = error.toString();
            Log.d(MATDBG_TAG, dataStr);
            try {
                JSONObject recordObj = null;
                // Same record handling as the success path, applied to the error object.
                if (!error.isNull("record")) {
                    recordObj = error.getJSONObject("record");
                }

                if (recordObj != null) {
                    Iterator<?> keys = recordObj.keys();

                    Log.d(MATDBG_TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");

                    while( keys.hasNext() ){
                        String key = (String)keys.next();
                        String value = recordObj.getString(key);
                        if(!value.equals("null")) {
                            Log.d(MATDBG_TAG, "\t" + key + ": " + value);
                        }
                    }

                    Log.d(MATDBG_TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(MATDBG_TAG, dataStr);
            }
        }
    }

}
