/*
 * Scans every SKU in the queried inventory's mSkuMap for an owned purchase whose developer payload
 * makes GooglePlayStoreHelper.a(helper, payload) return true. It reports the first such purchase
 * through nativeHavePromotion with the SKU, the Base64-encoded purchase JSON and the signature.
 * The map's iteration order decides which purchase wins when several qualify. No native call is
 * made when the query fails or nothing qualifies; only a debug line is written on failure.
 */
package unnamed;

import com.android.vending.billing.util.Base64;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.SkuDetails;
import com.evrivel.ue4.GooglePlayStoreHelper;

import java.util.Map;

public class PromotionInventoryListener implements IabHelper.QueryInventoryFinishedListener 
{
	final GooglePlayStoreHelper helper;

    public PromotionInventoryListener(GooglePlayStoreHelper parent) 
	{
    	helper = parent;
    }      

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {
		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - GooglePlayStoreHelper::onQueryInventoryFinished At InventoryListenerForPoromotion - " + result);
    	
        if (result.isSuccess())
        {
        	// Only products whose details the query loaded into mSkuMap are examined, and the SKU
        	// is taken from each SkuDetails value.
        	for (Map.Entry<String, SkuDetails> entry : inv.mSkuMap.entrySet())
			{            
		      	System.out.println(String.format("Key : %s, Value : %s", entry.getKey(), entry.getValue()));

        		String productId = ((SkuDetails)entry.getValue()).getSku();		      	
		      	GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Checking details for " + productId);

        		// This block only logs; the ownership check below runs regardless of its outcome.
        		if (inv.hasDetails(productId))
	            {
            		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Found details for " + productId);
    				GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - title " + inv.getSkuDetails(productId).getTitle());            		
	            }		      	
		            
    			if (inv.hasPurchase(productId) == true)
    	    	{    
    				GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Owned : " + productId +
						"payload :" + inv.getPurchase(productId).getDeveloperPayload() + 
						"order ID : " + inv.getPurchase(productId).getOrderId()
    				);
					
					if (GooglePlayStoreHelper.a(helper, inv.getPurchase(productId).getDeveloperPayload()))    			
	    	    	{
	    				GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - " + productId + " No payload");

	    				String purchaseData = Base64.encode(inv.getPurchase(productId).getOriginalJson().getBytes());	    				
        	            		          	
	    	            //notify native that we have a promotion
           	            helper.nativeHavePromotion(productId, purchaseData, inv.getPurchase(productId).getSignature());
	    	    		
	           	     	// Returning here limits each query to at most one nativeHavePromotion
	           	     	// call.
	           	     	return;//exit so we do not listen to other purchases...
	       	    	}
    	    	}           		            	           	            	          	            		            	           		
            }
        }
        else
        {
        	GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - GooglePlayStoreHelper::onQueryInventoryFinished - Failed. " + result.getMessage());            
        }            
    }
}
