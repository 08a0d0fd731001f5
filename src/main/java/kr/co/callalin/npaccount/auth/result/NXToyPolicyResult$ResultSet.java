package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyPolicy;

/**
 * Payload of a policy result; the list is null, not empty, until assigned.
 */
public class NXToyPolicyResult$ResultSet extends NXClassInfo {
    public List<NXToyPolicy> policy;

    final NXToyPolicyResult owner;

    public NXToyPolicyResult$ResultSet(NXToyPolicyResult result) {
        owner = result;
    }
}
