/*
 * Result of the policy query: service id, token, and push and kind sections, both created empty
 * with a back-link to this result.
 */
package kr.co.callalin.npaccount.push.result.v2;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyGetPolicyResult extends NXToyResult {
    public int svcID;
    public String npToken;
    public NXToyGetPolicyResult$Push push;
    public NXToyGetPolicyResult$Kind kind;

    public NXToyGetPolicyResult(int resultCode, String resultMessage, String resultDetail) {
        // Unlike the v1 results, no request tag is passed to the base constructor.
        super(resultCode, resultMessage, resultDetail);
        push = new NXToyGetPolicyResult$Push(this);
        kind = new NXToyGetPolicyResult$Kind(this);
    }

    /**
     * Defaults to code 0 with empty message and detail; push and kind are still created through
     * the chained constructor.
     */
    public NXToyGetPolicyResult() {
        this(0, "", "");
    }

    public NXToyGetPolicyResult(int resultCode, String resultMessage) {
        this(resultCode, resultMessage, "");
    }
}
