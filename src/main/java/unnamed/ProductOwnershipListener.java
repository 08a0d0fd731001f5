/*
 * Walks the product IDs from GooglePlayStoreHelper.c(helper) in array order. It reports the first
 * one that has details in the queried inventory through nativeHavePurchaseComplete(true, ...),
 * passing its payload, its Base64-encoded original JSON and its signature. If the query failed or
 * no listed ID matches, it makes a single nativeHavePurchaseComplete(false) call with empty
 * strings instead. Each callback therefore ends in exactly one native call.
 */
package unnamed;

import com.android.vending.billing.util.Base64;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.evrivel.ue4.GooglePlayStoreHelper;

public class ProductOwnershipListener implements IabHelper.QueryInventoryFinishedListener 
{
	final GooglePlayStoreHelper helper;

    public ProductOwnershipListener(GooglePlayStoreHelper parent) 
	{
    	helper = parent;
    }      

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {
		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - GooglePlayStoreHelper::onQueryInventoryFinished - " + result);
    	
        if (result.isSuccess())
        {        
        	for (int i = 0; i < GooglePlayStoreHelper.c(helper).length; i ++)
        	{
        		String productId = GooglePlayStoreHelper.c(helper)[i];        		

        		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Checking details for " + productId);
            	if (inv.hasDetails(productId))
            	{
            		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Found details for " + productId);

            		Purchase gasPurchase = inv.getPurchase(productId);
                	
            		// The raw purchase JSON is Base64-encoded before it is handed to native code.
            		String purchaseData = Base64.encode(gasPurchase.getOriginalJson().getBytes());
            		
            	    //notify native that we have a successful purchase
           	        helper.nativeHavePurchaseComplete(true, productId, gasPurchase.getDeveloperPayload(), purchaseData, gasPurchase.getSignature());                      	
	            	
            		// Stops at the first match, so only one product is reported even if several in
            		// the list qualify.
            		return;//found one
            	}
        	}
        }
            
        // Reached both when the query failed and when no listed product matched; the logged
        // message comes from the query result in either case.
        GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - GooglePlayStoreHelper::onQueryInventoryFinished - Failed. " + result.getMessage());
        
        //notify native that we did not have a successful purchase
    	helper.nativeHavePurchaseComplete(false, "", "", "", "");        
    }
}
