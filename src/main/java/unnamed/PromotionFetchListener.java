/*
 * Handles the promotion API response. An error result goes to the listener unchanged. A null or
 * empty banner list becomes a PROMOTION_DATA_EMPTY result tagged GetPromotion. A non-empty list is
 * handed to the manager, together with key and the listener, to request each banner's content.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBannerPromotion;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.promotion.result.NXToyPromotionResult;
import kr.co.callalin.toy.listener.NPListener;

public class PromotionFetchListener implements NXToyRequestListener {

	final NPPromotionManager manager;
	final NPListener listener;
	final String key;
	public PromotionFetchListener( NPPromotionManager manager, NPListener listener, String key ) {
		this.manager = manager;
		this.listener = listener;
		this.key = key;
	}
	
	@Override
	public void onComplete(NXToyResult result) {
		
		if( result.errorCode == 0 ) {	
			
			NXToyPromotionResult promotionResult = (NXToyPromotionResult) result; 
			List<NXToyBannerPromotion> bannerList = promotionResult.result.bannerList;
			
			// The null check comes first, so a response that has no list at all is treated the
			// same as an empty one.
			if( bannerList == null || bannerList.size() == 0 ) {
				
				// The same localized fail text fills both message arguments of the result.
				NXToyPromotionResult retResult = new NXToyPromotionResult(
						NXToyErrorCode.PROMOTION_DATA_EMPTY.getCode()
						, NPPromotionManager.getLocaleManager(manager).getString(R.string.npres_get_promotion_info_fail)
						, NPPromotionManager.getLocaleManager(manager).getString(R.string.npres_get_promotion_info_fail) );
				retResult.requestTag = NXToyRequestTag.GetPromotion.getValue();
				
				listener.onResult(retResult);
				
			}
			else {
			
				// No result is sent from this branch. The listener and key travel on to the
				// content-loading stage.
				NPPromotionManager.requestContents(manager, key, bannerList, listener);  
			} // End of else
		}
		else {				
			// A failed response reaches the caller as it is, keeping the server's code and text
			// without retagging.
			listener.onResult(result);				
		}
		
	}

}
