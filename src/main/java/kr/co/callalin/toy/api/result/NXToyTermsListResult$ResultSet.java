/*
 * Payload of a terms-list result: the list of terms, null until filled, plus the owning result.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyTermsListResult$ResultSet extends NXClassInfo {
    public List<NXToyTerm> terms;
    final NXToyTermsListResult outer;

    public NXToyTermsListResult$ResultSet(NXToyTermsListResult result) {
        this.outer = result;
    }

}
