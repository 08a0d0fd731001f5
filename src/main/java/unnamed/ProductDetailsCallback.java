/*
 * Turns a vendor product-details result into Product objects for the caller. Each requested SKU
 * yields a product: SKUs with details are built from them, the rest from the SKU alone. On an
 * error code, the list stays empty and the error is passed alongside it.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Product;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ProductDetailsCallback
    implements BillingVendorManager.IABProductDetailsCallback {
  final List skus;
  final Billing.RequestProductsCallback callback;

  public ProductDetailsCallback(List skus,
      Billing.RequestProductsCallback callback) {
    this.skus = skus;
    this.callback = callback;
  }

  @Override
  public void onResult(List<SkuDetails> skuDetails, Constants.ErrorCode errorCode) {
    com.callalin.platform.store.billing.Error exceptData = null;
    List products = new ArrayList();

    if (errorCode != null) {
      exceptData = com.callalin.platform.store.billing.Error.createFromErrorCode(errorCode);
    } else {
      // This copy of the requested SKUs loses one entry per returned detail, leaving those the
      // vendor did not describe. Example: requested [a, b, c] with details for b gives
      // Product(details b), Product(a), Product(c).
      LinkedList<String> currentSkus = new LinkedList();

      currentSkus.addAll(skus);

      for (SkuDetails details : skuDetails) {
        products.add(new Product(details));
        // remove drops only one occurrence, so a SKU requested twice with one detail still adds
        // one bare Product.
        currentSkus.remove(details.getSku());
      }

      for (String sku : currentSkus) {
        products.add(new Product(sku));
      }
    }

    if (this.callback != null) {
      this.callback.onRequestProductsCompleted(products, exceptData);
    }
  }
}
