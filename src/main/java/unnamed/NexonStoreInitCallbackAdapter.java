/*
 * Adapts the billing vendor's init result to the store's InitializeCallback. Success reports a
 * null error. Failure first clears the store's initialized flag, even when no callback is set. It
 * then reports an error built from the response id, with the description used as both text and
 * detail.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

public final class NexonStoreInitCallbackAdapter
    implements BillingVendorManager.IABInitCallback {

  final NexonStore.InitializeCallback callback;

  public NexonStoreInitCallbackAdapter(NexonStore.InitializeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    if (this.callback != null) {
      this.callback.onInitialized(null);
    }
  }

  @Override
  public void onFailedToRequest(int resposeId, String errorDescription) {
    NexonStore.setInitialized(false);
    if (this.callback != null) {
      this.callback.onInitialized(
          new NexonStore.Error(resposeId, errorDescription, errorDescription));
    }
  }
}
