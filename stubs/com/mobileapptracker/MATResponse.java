// Stand-in for MobileAppTracker's response callback (an attribution service, not rebuilt): what a
// tracker reports back about its requests.
package com.mobileapptracker;

import org.json.JSONObject;

public interface MATResponse {

    void enqueuedActionWithRefId(String refId);

    void didSucceedWithData(JSONObject data);

    void didFailWithError(JSONObject error);
}
