/*
 * Store init callback that, whatever error is reported, registers NPAccount.i(account) as a
 * transaction listener on Processor and then calls NPAccount.a(account, listener). The error
 * argument is not read, so a failed init takes the same path.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Processor;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Store initialization listener
 */
public class StoreInitializeListener implements NexonStore.InitializeCallback {
    final NPAccount account;
    final NPListener listener;

    public StoreInitializeListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }



    @Override
    public void onInitialized(NexonStore.Error error) {
        Processor.addTransactionListener(NPAccount.i(account));

        NPAccount.a(account, listener);
    }
}
