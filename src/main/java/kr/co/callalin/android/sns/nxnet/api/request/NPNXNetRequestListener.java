/*
 * Single callback for a request. Callers read error_code on the result before casting it to the
 * request's own result type.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;

/**
 * Hears the outcome of an NPNXNetRequest: the parsed answer, or an error result.
 */
public interface NPNXNetRequestListener {

    void onComplete(NPNXNetResult result);
}
