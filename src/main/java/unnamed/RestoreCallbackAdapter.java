/*
 * Bridges the internal restore-list callback to the public restore callback. It passes the same
 * list of restored transactions on as received.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;

import java.util.List;

public final class RestoreCallbackAdapter
    implements RestoreListCallback {
  final Billing.RestoreCallback callback;

  public RestoreCallbackAdapter(Billing.RestoreCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onTransactionsRestored(List<Transaction> transactions) {
    this.callback.onRestored(transactions);
  }
}
