/*
 * Result of the off-push request, tagged OffPush for the base result and holding a ResultSet that
 * the main constructor always creates.
 */
package kr.co.callalin.npaccount.push.result.v1;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyOffPushResult extends NXToyResult {

    public NXToyOffPushResult$ResultSet result;

    public NXToyOffPushResult(int resultCode, String resultMessage, String resultDetail) {
        super(resultCode, resultMessage, resultDetail, NXToyRequestTag.OffPush.getValue());
        result = new NXToyOffPushResult$ResultSet(this);
    }

    /**
     * Defaults to code 0 with empty message and detail, and still gets a ResultSet through the
     * chained constructor.
     */
    public NXToyOffPushResult() {
        this(0, "", "");
    }

    public NXToyOffPushResult(int resultCode, String resultMessage) {
        this(resultCode, resultMessage, "");
    }
}
