// Stand-in for the Adjust attribution SDK's event (see Adjust).
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    final String token;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    /**
     * Revenue lands among the callback parameters here, where the real event keeps it apart.
     */
    public void setRevenue(double revenue, String currency) {
        callbackParameters.put("revenue", revenue + " " + currency);
    }

    public void setOrderId(String orderId) {
        callbackParameters.put("orderId", orderId);
    }
}
