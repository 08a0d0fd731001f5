/*
 * Converts the store's answer to a product query into an NXToyRequestProductsResult tagged
 * BillingRequestProduct. On error only the error code, text and detail are copied. Otherwise each
 * Product becomes an NXToyBillingProduct, kept in the same order, and the list goes into
 * result.products. The listener, if present, receives the result in both cases.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Product;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyRequestProductsResult;
import kr.co.callalin.npaccount.auth.result.model.NXToyBillingProduct;
import kr.co.callalin.toy.listener.NPListener;

public class BillingProductsCallback implements Billing.RequestProductsCallback {
    final NPAccount account;
    final NPListener listener;

    public BillingProductsCallback(NPAccount ins, NPListener listener) {
        account = ins;
        this.listener = listener;
    }

    @Override
    public void onRequestProductsCompleted(List<Product> productList, com.callalin.platform.store.billing.Error error) {
        NXLog.debug("onRequestProductCompleted. error:" + error + "  list :" + productList);

        NXToyRequestProductsResult requestProductsResult = new NXToyRequestProductsResult();
        requestProductsResult.requestTag = NXToyRequestTag.BillingRequestProduct.getValue();
        // With an error present productList is never read, so result.products keeps whatever the
        // result object held when constructed.
        if (error != null) {
            requestProductsResult.errorCode = error.getCode();
            requestProductsResult.errorText = error.getMessage();
            requestProductsResult.errorDetail = error.getDescription();
        } else {
            List<NXToyBillingProduct> products = new ArrayList<NXToyBillingProduct>();

            // productList must be non-null when error is null, or the loop throws; an empty list
            // gives an empty products list.
            for (Product product : productList) {
                NXToyBillingProduct nxToyProduct = new NXToyBillingProduct();
                // Validity is stored as an int flag: true becomes 1 and false becomes 0.
                nxToyProduct.valid = (product.isValid() ? 1 : 0);
                nxToyProduct.priceAmountMicros = product.getPriceAmountMicros();
                // Each string field is copied only when non-null, so a null on the product leaves
                // that field of NXToyBillingProduct at its own default instead of overwriting it.
                if (product.getProductId() != null) {
                    nxToyProduct.productId = product.getProductId();
                }
                if (product.getLocalizedDescription() != null) {
                    nxToyProduct.localizedDescription = product.getLocalizedDescription();
                }
                if (product.getLocalizedPrice() != null) {
                    nxToyProduct.localizedPrice = product.getLocalizedPrice();
                }
                if (product.getLocalizedTitle() != null) {
                    nxToyProduct.localizedTitle = product.getLocalizedTitle();
                }
                if (product.getPriceCurrencyCode() != null) {
                    nxToyProduct.priceCurrencyCode = product.getPriceCurrencyCode();
                }
                if (product.getOriginalSkuDetailJson() != null) {
                    // The SKU detail object is stored as its toString() text.
                    nxToyProduct.skuDetailJsonStr = product.getOriginalSkuDetailJson().toString();
                }
                products.add(nxToyProduct);
            }
            requestProductsResult.result.products = products;
        }
        // The result is logged only when a listener is present to receive it.
        if (listener != null) {
            NXLog.debug("billingRequestProducts result:" + requestProductsResult);
            listener.onResult(requestProductsResult);
        }
    }
}
