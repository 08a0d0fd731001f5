/*
 * Holds a store product. Every field has a default, so an unknown product reads valid 0, price 0
 * and empty strings rather than nulls.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * A product of the store as the SDK hands it to the game; valid is 1 when the store knows the
 * product, and the texts stay empty when it does not.
 */
public class NXToyBillingProduct extends NXClassInfo {
    public int valid = 0;
    public long priceAmountMicros = 0;
    public String productId = "";
    public String localizedTitle = "";
    public String localizedDescription = "";
    public String localizedPrice = "";
    public String priceCurrencyCode = "";
    public String skuDetailJsonStr = "";
}
