/*
 * Handles the restore query by scanning each SKU in the inventory's mSkuMap. It reports the first
 * owned purchase whose payload makes GooglePlayStoreHelper.a(helper, payload) return false,
 * calling nativePurchaseComplete with its SKU, payload, Base64-encoded JSON and signature.
 * Purchases for which that check returns true are passed over, which is the opposite of the test
 * PromotionInventoryListener uses. Every callback ends in exactly one nativePurchaseComplete call:
 * the reported match, or false with empty strings when none qualifies or the query fails.
 */
package unnamed;

import com.android.vending.billing.util.Base64;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.SkuDetails;
import com.evrivel.ue4.GooglePlayStoreHelper;

import java.util.Map;

public class RestorePurchasesListener implements IabHelper.QueryInventoryFinishedListener 
{
	final GooglePlayStoreHelper helper;

    public RestorePurchasesListener(GooglePlayStoreHelper parent) 
	{
    	helper = parent;
    }      

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {
		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - GooglePlayStoreHelper::onQueryInventoryFinished At InventoryListenerForRestore - " + result);
    	
        if (result.isSuccess())
        {
        	// Map iteration order decides which purchase is reported when more than one qualifies.
        	for (Map.Entry<String, SkuDetails> entry : inv.mSkuMap.entrySet())
			{
		      	System.out.println(String.format("key : %s, value : %s", entry.getKey(), entry.getValue()));
		      	
		      	String productId = ((SkuDetails)entry.getValue()).getSku();
		      	
		      	GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Checking details for " + productId);

            	if (inv.hasDetails(productId))
            	{
            		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Found details for " + productId);
            		GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - title " + inv.getSkuDetails(productId).getTitle());            		
            	}		      	
	            
            	if (inv.hasPurchase(productId) == true)
            	{           		
            		// Purchases passing this check are never reported; the loop just moves on to
            		// the next SKU.
            		if (GooglePlayStoreHelper.a(helper, inv.getPurchase(productId).getDeveloperPayload()))
            		{
            			continue;
            		}
            		else
            		{
	    				GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - Owned : " + productId +
							"payload :" + inv.getPurchase(productId).getDeveloperPayload() + 
							"order ID : " + inv.getPurchase(productId).getOrderId()
            			);
	    				GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - " + productId + " No payload");
            			
	    				String purchaseData = Base64.encode(inv.getPurchase(productId).getOriginalJson().getBytes());	    				
        	            		          	
	    	            //notify native that we have a successful purchase
           	            helper.nativePurchaseComplete(result.isSuccess(), productId, inv.getPurchase(productId).getDeveloperPayload(), purchaseData, inv.getPurchase(productId).getSignature());
           	                             	            
	       	            return;
            		}            		
            	}           		            	           	            	          	            		            	           		
            }
        	
            // Reached only when the loop finds no qualifying purchase, including when mSkuMap is
            // empty.
            helper.nativePurchaseComplete(false, "", "", "", "");//no purchase, so pass empty strings
        }
        else
        {
        	GooglePlayStoreHelper.a(helper).debug("[GooglePlayStoreHelper] - GooglePlayStoreHelper::onQueryInventoryFinished for restore - Failed. " + result.getMessage());            
            helper.nativePurchaseComplete(false, "", "", "", "");//purchase failed, so pass empty strings
        }            
    }
}
