/*
 * Listener that turns each NXToyResult into a JSON string and passes its request tag, its error
 * code and that string to the static NPAForUnreal.onResult.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Hands every result of NPAForUnreal's calls to the engine: its tag, its code and the result as
 * JSON.
 */
public class DefaultListener implements NPListener {

    @Override
    public void onResult(NXToyResult result) {
        NPAForUnreal.onResult(result.requestTag, result.errorCode, NXJsonUtil.toJsonString(result));
    }
}
