/*
 * Carries the error fields every answer shares, which subclasses extend with their own data. Gson
 * builds answers through the no-argument constructor. The other two constructors make error
 * results directly.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * Base of the answers: error_code 0 is success. Gson fills the subclasses from the body.
 */
public class NPNXNetResult extends NXClassInfo {

    public int error_code;
    public String error_message;
    public String error_description;

    /**
     * No constructor sets this, so it stays 0 unless a caller assigns it.
     */
    public int requestTag;

    /**
     * Gson calls this constructor, so a body that lacks error_code reads as success. For example,
     * {"user_id":"a"} gives error_code 0.
     */
    public NPNXNetResult() {
        this.error_code = 0;
        this.error_message = "";
        this.error_description = "";
    }

    /**
     * The message is reused as the description, so both fields carry the same text.
     */
    public NPNXNetResult(int errorCode, String errorMessage) {
        this.error_code = errorCode;
        this.error_message = errorMessage;
        this.error_description = errorMessage;
    }

    public NPNXNetResult(int errorCode, String errorMessage, String errorDescription) {
        this.error_code = errorCode;
        this.error_message = errorMessage;
        this.error_description = errorDescription;
    }
}
