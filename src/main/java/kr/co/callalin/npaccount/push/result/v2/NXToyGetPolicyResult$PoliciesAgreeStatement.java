/*
 * Holds one policy's name and enable flag; enable is a Boolean, so it can be null as well as true
 * or false.
 */
package kr.co.callalin.npaccount.push.result.v2;

public class NXToyGetPolicyResult$PoliciesAgreeStatement {
    public String name;
    public Boolean enable;

    final NXToyGetPolicyResult owner;

    public NXToyGetPolicyResult$PoliciesAgreeStatement(NXToyGetPolicyResult o) {
        super();
        owner = o;
    }
}
