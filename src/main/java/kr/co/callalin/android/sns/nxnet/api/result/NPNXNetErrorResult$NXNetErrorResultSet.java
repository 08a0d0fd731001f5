/*
 * Holds the error object of a service error reply: its code, type and message, which the request
 * parser maps to a local code and message.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NPNXNetErrorResult$NXNetErrorResultSet extends NXClassInfo{

    public int code;

    public String type;

    public String message;

    final NPNXNetErrorResult errorResult;

    public NPNXNetErrorResult$NXNetErrorResultSet(NPNXNetErrorResult errorResult){
        this.errorResult = errorResult;
    }

}
