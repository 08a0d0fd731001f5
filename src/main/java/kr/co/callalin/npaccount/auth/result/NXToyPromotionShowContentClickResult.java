/*
 * Result for a promotion content click, tagged with NXToyRequestTag.PromotionPid through the
 * three-argument constructor, which the no-arg and two-argument constructors also reach.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyPromotionShowContentClickResult extends NXToyResult {

    public NXToyPromotionShowContentClickResult(int code, String status, String message) {
        super(code, status, message, NXToyRequestTag.PromotionPid.getValue());
    }

    public NXToyPromotionShowContentClickResult() {
        this(0, "", "");
    }

    public NXToyPromotionShowContentClickResult(int code, String status) {
        this(code, status, "");
    }

    /**
     * Built after the superclass constructor finishes, once per object.
     */
    public NXToyPromotionShowContentClickResult$ResultSet result = new NXToyPromotionShowContentClickResult$ResultSet(this);
}
