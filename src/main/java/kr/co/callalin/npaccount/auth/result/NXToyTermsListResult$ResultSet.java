package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

/**
 * Payload of a terms list result; terms is null, not empty, until set.
 */
public class NXToyTermsListResult$ResultSet extends NXClassInfo {

    public List<NXToyTerm> terms;

    final NXToyTermsListResult owner;

    public NXToyTermsListResult$ResultSet(NXToyTermsListResult result) {
        owner = result;
    }
}
