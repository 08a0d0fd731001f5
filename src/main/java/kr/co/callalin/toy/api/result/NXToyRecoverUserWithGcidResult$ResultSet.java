/*
 * Payload of a recover-user-with-GCID result: the agreed terms plus npSN, memType, npaCode and
 * npToken, each left at Java defaults until filled in.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyRecoverUserWithGcidResult$ResultSet extends NXClassInfo {
    public List<NXToyTerm> termsAgree;
    public long npSN;
    public int memType;
    public String npaCode;
    public String npToken;
    /**
     * Set once, by the constructor, to the result that owns this payload.
     */
    final NXToyRecoverUserWithGcidResult outer;

    public NXToyRecoverUserWithGcidResult$ResultSet(NXToyRecoverUserWithGcidResult result) {
        this.outer = result;
    }
}
