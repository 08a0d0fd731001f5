/*
 * Result passed through NPPlateListener.onActionPerformedResult as an NXToyResult. Unlike the
 * other results here, it sets no request tag.
 */
package kr.co.callalin.npaccount.plate.result;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * What a game's own plate item hands back: its meta, as a JSON string.
 */
public class NXToyPlateActionPerformedResult extends NXToyResult {

    public String result;

    public NXToyPlateActionPerformedResult(int code, String message, String detail) {
        super(code, message, detail);
    }
}
