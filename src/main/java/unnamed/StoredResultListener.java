/*
 * NPListener that does not read the result it receives and delivers the result captured at
 * construction instead, so a later callback can report an earlier outcome; the listener must be
 * non-null.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class StoredResultListener implements NPListener {
    final NPAccount account;
    final NPListener listener;
    final NXToyResult result;

    public StoredResultListener(NPAccount account, NPListener listener, NXToyResult result) {
        this.account = account;
        this.listener = listener;
        this.result = result;
    }



    @Override
    public void onResult(NXToyResult result) {
        listener.onResult(this.result);
    }
}
