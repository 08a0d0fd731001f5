/*
 * Fixed result for unregistering push. The constructor passes 0, two empty strings and the
 * UnregisterPush tag's value to NXToyResult.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result of unregistering the device's push; it carries no data and is tagged UnregisterPush.
 */
public class NXToyUnregisterPushResult extends NXToyResult {
    public NXToyUnregisterPushResult() {
        super(0, "", "", NXToyRequestTag.UnregisterPush.getValue());
    }
}
