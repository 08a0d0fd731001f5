/*
 * Holds the result payload as public fields (terms list, codes, serial number, token, member
 * type), plus a final reference to the result object that owns this set, fixed at construction.
 */
package kr.co.callalin.npaccount.auth.result.deprecated;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

public class NXToyRecoverUserWithGcidResult$ResultSet extends NXClassInfo {
    public List<NXToyTerm> termsAgree;
    public String npaCode;
    public long npSN;
    public String npToken;
    public int memType;
    final NXToyRecoverUserWithGcidResult result;

    public NXToyRecoverUserWithGcidResult$ResultSet(NXToyRecoverUserWithGcidResult result) {
        this.result = result;
    }
}
