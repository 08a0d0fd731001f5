/*
 * Fetches the endpoint's texts as a map and hands them to the ITexts callback, or sends the
 * callback a failure message when CoreSettings reports the endpoint is not ready.
 */
package com.alnolin.android.sdk.legoid;

import android.util.Log;

import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legoid.Interfaces.ITexts;

import java.util.HashMap;

public class Texts {
    private ITexts callback;

    public Texts(ITexts callback) {
        this.callback = callback;
    }

    public void executeRequest () {
        // Readiness is checked on every call, and the callback is invoked once per call,
        // synchronously, on whichever branch runs.
        if (CoreSettings.getInstance().isEndpointReady()) {
            HashMap<String, Object> legoIdGetTextsMapResult = LegoIdEndpointEntries.getInstance().returnTextsAsHashMap();
            callback.onLEGOIdGetTextsComplete(legoIdGetTextsMapResult);
        } else {
            Log.d("Texts", "Endpoint is not ready");
            callback.onLEGOIdGetTextsFailed("LegoIdGetTextsFailed - Endpoint is not ready");
        }
    }
}
