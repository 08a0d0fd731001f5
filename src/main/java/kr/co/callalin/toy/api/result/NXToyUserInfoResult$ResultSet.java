/*
 * User-info payload: doToast, npsn, npaCode, npToken, two user-info models and pushAgree, with a
 * back-reference to the owning result.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyNexonUserInfo;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

public class NXToyUserInfoResult$ResultSet
        extends NXClassInfo {
    /**
     * Set to false explicitly; the other fields keep Java defaults of 0 or null until they are
     * assigned.
     */
    public boolean doToast = false;
    public long npsn;
    public String npaCode;
    public String npToken;
    public NXToyUserInfo npsnUserInfo;
    public NXToyNexonUserInfo nkUserInfo;
    public int pushAgree;
    final NXToyUserInfoResult outer;

    public NXToyUserInfoResult$ResultSet(NXToyUserInfoResult result) {
        this.outer = result;
    }

}
