/*
 * Payload for NXToyRequestProductsResult: a list of NXToyBillingProduct entries, null until set,
 * and a package-private reference to the owning result.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBillingProduct;

public class NXToyRequestProductsResult$ResultSet extends NXClassInfo {
    public List<NXToyBillingProduct> products;

    final NXToyRequestProductsResult owner;

    public NXToyRequestProductsResult$ResultSet(NXToyRequestProductsResult result) {
        owner = result;
    }
}
