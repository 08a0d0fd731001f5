/*
 * Holds one outgoing request: the base URI plus an appended path, the method (GET by default), the
 * raw body bytes, a header map and the NXToyResult subclass linked to it. Subclasses set the base
 * URI in their constructors, add headers through putMessageHeader, and convert their input to
 * bytes before calling setMessageBody(byte[]). Nothing here sends the request; callers read the
 * values back through the getters.
 */
package com.callalin.core.requestpostman.request;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;
import java.util.Map;

public class NXToyRequest {

    private String requestURI;
    private NXToyRequestMethod method;
    private byte[] messageBody;
    private Map<String, Object> messageHeader;
    private Class<? extends NXToyResult> resultClass;

    public NXToyRequest(){
        messageHeader = new HashMap<>();
        method = NXToyRequestMethod.GET;
    }

    public NXToyRequestMethod getMethod(){ return method; }

    /**
     * Set request method
     * @param _method
     */
    public void setMethod(NXToyRequestMethod _method){
        NXLog.debug("Set Request Method : " + _method);
        method = _method;
    }

    public String getRequestURI(){
        return requestURI;
    }

    /**
     * Set request URI controllers server url
     * @param URI
     */
    public void setURIWithoutPath(String URI){
        // The stored value is whatever NXToyServerURL.route returns, not necessarily the argument
        // as given.
        requestURI = NXToyServerURL.route(URI);
    }

    /**
     * Add request path URI to controller server url
     * @param path : Request path
     */
    public void addPathToURI(String path){
        requestURI = requestURI + path;
        NXLog.debug("Request URI : " + requestURI);
    }

    public byte[] getMessageBody(){
        return messageBody;
    }

    public void setMessageBody(byte[] payload){
        messageBody = payload;
    }

    /**
     * Returns the live map, so changes made by the caller change this request's headers.
     */
    public Map<String, Object> getMessageHeader(){
        return messageHeader;
    }

    /**
     * Update current MessageHeader Data
     * @param updatedMessageHeader
     */
    public void putMessageHeader(Map<String, Object> updatedMessageHeader){

        // A null or empty map does nothing; otherwise a key that already exists takes the new
        // value.
        if(updatedMessageHeader == null || updatedMessageHeader.size() == 0){ return; }
        NXLog.debug("MessageHeader : \n" + updatedMessageHeader.toString());

        // Entries are copied one by one, so the caller's map is not kept by this object.
        for(String key : updatedMessageHeader.keySet()){
            messageHeader.put(key, updatedMessageHeader.get(key));
        }
    }

    public Class<? extends NXToyResult> getResultClass(){
        return resultClass;
    }

    public void setResultClass(Class<? extends NXToyResult> setResultClass){
        NXLog.debug("Target result class : \n" + setResultClass);
        resultClass = setResultClass;
    }
}
