/*
 * Holds the outcome of a request: a numeric error code, a short and a detailed text, a tag tying
 * the result to its request, and a transient return value. Subclasses add a typed payload, and
 * isSuccess compares errorCode with the success code defined in NXToyErrorCode.
 */
package com.callalin.core.requestpostman.result;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

public class NXToyResult extends NXClassInfo {

    public int errorCode;
    public String errorText;
    public String errorDetail;
    public int requestTag;

    /**
     * The value a flow hands back with the result; not part of the JSON.
     */
    public transient Object returnValue;

    /**
     * Starts with code 0 and empty texts, while requestTag keeps Java's default of 0.
     */
    public NXToyResult() {
        this.errorCode = 0;
        this.errorText = "";
        this.errorDetail = "";
    }

    /**
     * Copies desc into errorDetail as well, so both texts are the same.
     */
    public NXToyResult(int code, String desc) {
        this.errorCode = code;
        this.errorText = desc;
        this.errorDetail = errorText;
    }

    public NXToyResult(int code, String desc, String detail) {
        this.errorCode = code;
        this.errorText = desc;
        this.errorDetail = detail;
    }

    /**
     * Delegates to the three-argument constructor, then records the tag.
     */
    public NXToyResult(int code, String desc, String detail, int tag) {
        this(code, desc, detail);
        this.requestTag = tag;
    }

    public boolean isSuccess() {
        return errorCode == NXToyErrorCode.SUCCESS.getCode();
    }

    public String getErrorMessage() {
        return errorText;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public int getRequestCode() {
        return requestTag;
    }
}
