/*
 * Holds the push section of a policy response: a name and policy statements keyed by string,
 * linked back to one NXToyGetPolicyResult.
 */
package kr.co.callalin.npaccount.push.result.v2;

import java.util.HashMap;
import java.util.Map;

public class NXToyGetPolicyResult$Push {
        public String name;
        public Map<String, NXToyGetPolicyResult$PoliciesAgreeStatement> policies;

        final NXToyGetPolicyResult owner;

        public NXToyGetPolicyResult$Push(NXToyGetPolicyResult o) {
            super();
            owner = o;
            // Starts as an empty map, so policies is non-null right after construction.
            policies = new HashMap<>();
        }
    }
