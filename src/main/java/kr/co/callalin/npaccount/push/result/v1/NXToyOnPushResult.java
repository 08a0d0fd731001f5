/*
 * Result of the on-push request, tagged OnPush for the base result and holding a ResultSet that
 * the main constructor always creates.
 */
package kr.co.callalin.npaccount.push.result.v1;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyOnPushResult extends NXToyResult {

    public NXToyOnPushResult$ResultSet result;

    public NXToyOnPushResult(int resultCode, String resultMessage, String resultDetail) {
        super(resultCode, resultMessage, resultDetail, NXToyRequestTag.OnPush.getValue());
        result = new NXToyOnPushResult$ResultSet(this);
    }

    /**
     * Defaults to code 0 with empty message and detail, and still gets a ResultSet through the
     * chained constructor.
     */
    public NXToyOnPushResult() {
        this(0, "", "");
    }

    public NXToyOnPushResult(int resultCode, String resultMessage) {
        this(resultCode, resultMessage, "");
    }
}
