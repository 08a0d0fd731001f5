// Stand-in for the Facebook SDK (see StandInFacebook): the answer of a Graph request.
package com.facebook;

import org.json.JSONObject;

/**
 * Holds only the error and the JSON object, without the SDK's raw answer.
 */
public class GraphResponse {

    private final JSONObject json;
    private final FacebookRequestError error;

    GraphResponse(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
