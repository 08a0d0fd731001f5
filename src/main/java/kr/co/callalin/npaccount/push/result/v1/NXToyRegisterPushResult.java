/*
 * Result type of the push registration; every constructor ends in the three-argument one, which
 * fixes the request tag.
 */
package kr.co.callalin.npaccount.push.result.v1;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * The answer of the toy server's push registration.
 */
public class NXToyRegisterPushResult extends NXToyResult {

    public NXToyRegisterPushResult(int resultCode, String resultMessage, String resultDetail) {
        // The tag is always RegisterPush, whatever code and message are given.
        super(resultCode, resultMessage, resultDetail, NXToyRequestTag.RegisterPush.getValue());
    }

    /**
     * The empty result is code 0 with an empty message and detail.
     */
    public NXToyRegisterPushResult() {
        this(0, "", "");
    }

    public NXToyRegisterPushResult(int resultCode, String resultMessage) {
        this(resultCode, resultMessage, "");
    }
}
