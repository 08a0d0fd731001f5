/*
 * Handles the inventory-query callback that follows a purchase. It looks up the purchase keyed by
 * helper.d and checks its developer payload when helper.e is set. It then reports the sale through
 * Tapjoy.trackPurchase, AdjustPurchase.verifyPurchase and the analytics thunk, and finally starts
 * consumeAsync. If the lookup fails or the payload does not match, the flow ends with
 * nativePurchaseComplete(false, ...) and nothing is consumed. The price, currency and order ID are
 * written onto the shared helper fields g, h and i during the reporting step.
 */
package unnamed;

import com.adjust.sdk.purchase.AdjustPurchase;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;
import com.evrivel.ue4.GooglePlayStoreHelper;
import com.tapjoy.Tapjoy;

public class ConsumeInventoryListener implements IabHelper.QueryInventoryFinishedListener 
{
	final GooglePlayStoreHelper helper;

    public ConsumeInventoryListener(GooglePlayStoreHelper parent) 
	{
    	helper = parent;
    }      

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {    
		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - ConsumeInventoryListener::onQueryInventoryFinished");
        
		// Both conditions must hold, so a successful query that lacks this purchase takes the same
		// failure branch as a failed query.
		if (result.isSuccess() && (inv.hasPurchase(helper.d)))
        {
            // successfully queried inventory for a given product ID            
        
            // Grab the purchase information.
        	Purchase purchase = inv.getPurchase(helper.d);
            
            //check the payload if we are supposed to
            if (helper.e)
            {
            	// A mismatch reports failure with empty purchase data and signature, and returns
            	// before any tracking or consumption happens.
            	if (!GooglePlayStoreHelper.e(helper).equals(purchase.getDeveloperPayload()))
            	{                    		
            		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - ConsumeInventoryListener::payload not equal");

            		//purchase failed to match the payload - so fail...
	        		helper.nativePurchaseComplete(false, helper.d, GooglePlayStoreHelper.f(helper), "", "");
            		return;//exit the function
            	}
            	else
            		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - ConsumeInventoryListener::payload equal");
            }
            else
            {
            	GooglePlayStoreHelper.b(helper, true);
            }
            
			GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Purchase log success. " + purchase.getSku());
			
			//Product details            
        	SkuDetails product_data = inv.getSkuDetails(purchase.getSku());

            // Log purchase on Tapjoy
        	Tapjoy.trackPurchase(product_data.GetJson(), purchase.getOriginalJson(), purchase.getSignature(), null);
            
        	// The price is an integer string in micros, meaning millionths of the currency unit,
        	// so the decimal point belongs six digits from the right.
        	String strPriceMicros = product_data.getPriceAmountMicros();

			String strPriceValue = "";
        	
            //If there are enough digits - reconstruct the decimal string
        	if(strPriceMicros.length() > 6) 
        	{
        		StringBuilder sbBuild = new StringBuilder(strPriceMicros);
        		// Example: "1990000" has length 7, so "." is inserted at index 1, giving
        		// "1.990000", which parses to 1.99.
        		strPriceValue = sbBuild.insert(sbBuild.length() - 6, ".").toString();

        		// The parsed price, the currency code and the order ID are stored on helper.g, h
        		// and i, and the same values are passed to
        		// AndroidThunkJava_OnlyAdjustPurchaseSetValue.
        		helper.g = Float.parseFloat(strPriceValue);
        		helper.h = product_data.getPriceCurrencyCode();
        		helper.i = purchase.getOrderId();
        		GooglePlayStoreHelper.g(helper).AndroidThunkJava_OnlyAdjustPurchaseSetValue(helper.g, helper.h, helper.i);
        		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - AdjustPurchase.verifyPurchase");
        		
        		AdjustPurchase.verifyPurchase(product_data.getSku(), purchase.getToken(), purchase.getDeveloperPayload(), GooglePlayStoreHelper.g(helper));
        		       		
        		//Report the purchase to analytics
        		GooglePlayStoreHelper.g(helper).AndroidThunkJava_Analytics_Purchase(Float.parseFloat(strPriceValue), product_data.getPriceCurrencyCode(), product_data.getSku(), "", purchase.getOrderId());
            }
            
			// Every purchase that gets here is consumed, with helper.f as the consume-finished
			// listener. This includes six-digit-or-shorter prices such as "990000", whose Adjust
			// and analytics block above is skipped.
			GooglePlayStoreHelper.h(helper).consumeAsync(purchase,  helper.f);
        }
        else
        {        	
        	//Failed to find the already purchased product on the server...
            GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Purchase Unsuccessful. Failed to find the already purchased product on the server...");
            // Reports failure with empty purchase data and signature; nothing is consumed on this
            // path.
            helper.nativePurchaseComplete(false, helper.d, GooglePlayStoreHelper.f(helper), "", "");
        }
    }
}
