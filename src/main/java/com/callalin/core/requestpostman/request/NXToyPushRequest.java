/*
 * Request for the push backend. The constructor picks a base URL by server environment and adds a
 * JSON Content-Type header. setMessageBody turns the given map into a JSON string and stores its
 * bytes, unencrypted, as the body.
 */
package com.callalin.core.requestpostman.request;

import android.support.v4.util.ArrayMap;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.util.NXJsonUtil;

import java.util.Map;

public class NXToyPushRequest extends NXToyRequest {

    // Live
    private static final String LIVE_SERVER_URL = "https://sdk-push.example";

    // Alpha
    private static final String ALPHA_SERVER_URL = "http://203.0.113.10:8080";

    // Test
    private static final String DEV_SERVER_URL = "http://qa-sdk-push.example";

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String JSON_CONTENT_TYPE = "application/json";

    public NXToyPushRequest(){
        switch (NXToyServerURL.getServerEnvironments()){
            case Live:
                setURIWithoutPath(LIVE_SERVER_URL);
                break;
            case Alpha:
                setURIWithoutPath(ALPHA_SERVER_URL);
                break;
            case Development:
                setURIWithoutPath(DEV_SERVER_URL);
                break;
        }

        // Add content type header to send push
        Map<String,Object> updatedHeader = new ArrayMap<>();
        updatedHeader.put(CONTENT_TYPE_HEADER, JSON_CONTENT_TYPE);
        super.putMessageHeader(updatedHeader);
    }

    /**
     * Update messagebody data format to json string
     * @param MessageBody
     */
    public void setMessageBody(Map<String, Object> MessageBody) {
        // The whole map is logged before it is serialized; a null map throws a
        // NullPointerException on this line.
        NXLog.debug("BodyArguments : \n " + MessageBody.toString() );
        new NXJsonUtil();
        String jsonPushArguments =  NXJsonUtil.toJsonString(MessageBody);
        // getBytes uses the platform default charset, not an explicitly named one.
        super.setMessageBody(jsonPushArguments.getBytes());
    }
}
