/*
 * Payload of a product-request result, holding the list of billing products and a reference to its
 * owning result.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBillingProduct;

public class NXToyRequestProductsResult$ResultSet extends NXClassInfo {
    /**
     * Stays null until something fills it in.
     */
    public List<NXToyBillingProduct> products;
    final NXToyRequestProductsResult outer;

    public NXToyRequestProductsResult$ResultSet(NXToyRequestProductsResult result) {
        this.outer = result;
    }
}
