/*
 * Holds init data: its ResultSet extends NXToyServiceInfo instead of NXClassInfo and adds an
 * end-banner entry, and no request tag is given to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;
import kr.co.callalin.npaccount.auth.result.model.NXToyServiceInfo;

public class NXToyInitDataResult extends NXToyResult {

    public class ResultSet extends NXToyServiceInfo {
        public NXToyBanner endBannerInfo;
    }

    public ResultSet result = new ResultSet();

    public NXToyInitDataResult(int state, String errorCode)
    {
        // Calls the two-argument superclass constructor directly instead of chaining with an empty
        // message.
        super(state, errorCode);
    }

    public NXToyInitDataResult(int state, String errorCode, String errorMessage) {
        super(state, errorCode, errorMessage);
    }

    public NXToyInitDataResult() {
        this(0, "", "");
    }
}
