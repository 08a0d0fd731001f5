/*
 * Error reply envelope; error is null when the body lacks one.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NPNXNetErrorResult extends NXClassInfo{

    public NPNXNetErrorResult$NXNetErrorResultSet error;

}
