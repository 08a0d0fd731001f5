/*
 * Request for the store backend. It picks a base URL by server environment, sets a form-urlencoded
 * Content-Type header, and turns a map into a URL-encoded form body for any method other than GET.
 */
package com.callalin.core.requestpostman.request;

import android.support.v4.util.ArrayMap;

import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.constants.NXToyServerURL;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class NXToyStoreRequest extends NXToyRequest {

    /**
     * Public header name, not used inside this class.
     */
    public static final String X_TOY_TICKET_HEADER_FIELD_NAME = "X-Toy-Ticket";

    // Toy Store Backend Live
    public static final String LIVE_URL_WITHOUT_PATH = "https://stamp.example";

    // Toy Store Backend Alpha
    public static final String ALPHA_URL_WITHOUT_PATH = "http://alpha-stamp.example";

    // Toy Store Backend Development
    public static final String DEV_URL_WITHOUT_PATH = "";

    private static final String UTF8_CHARSET = "UTF-8";

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

    public NXToyStoreRequest(){
        switch (NXToyServerURL.getServerEnvironments()){
            case Live:
                setURIWithoutPath(LIVE_URL_WITHOUT_PATH);
                break;
            case Alpha:
                setURIWithoutPath(ALPHA_URL_WITHOUT_PATH);
                break;
            case Development:
                setURIWithoutPath(DEV_URL_WITHOUT_PATH);
                break;
        }

        Map<String,Object> updatedHeader = new ArrayMap<>();
        updatedHeader.put(CONTENT_TYPE_HEADER, FORM_CONTENT_TYPE);
        super.putMessageHeader(updatedHeader);
    }

    public void setMessageBody(Map<String, Object> MessageBody) {

        // For GET requests, and for a null map, the body is left as it was.
        if(getMethod() == NXToyRequestMethod.GET){ return; }

        if(MessageBody == null){ return; }

        byte[] result = null;
        Set<Map.Entry<String, Object>> entrySet = MessageBody.entrySet();

        try{
            StringBuilder resBuilder = new StringBuilder();
            // Each entry is written as key=value& with UTF-8 URL encoding, in the map's iteration
            // order. For example, {"a":"b c"} gives "a=b+c&", including the final '&'.
            for(Map.Entry<String, Object> entry : entrySet){

                resBuilder.append(URLEncoder.encode(entry.getKey(), UTF8_CHARSET));
                resBuilder.append('=');
                // Values must be Strings; any other type throws ClassCastException, which the
                // catch below does not handle.
                resBuilder.append(URLEncoder.encode((String)entry.getValue(), UTF8_CHARSET));
                resBuilder.append('&');
            }

            // If UnsupportedEncodingException is thrown, result stays null and the body is set to
            // null.
            result = resBuilder.toString().getBytes();
        }catch (UnsupportedEncodingException e){
        }
        super.setMessageBody(result);
    }
}
