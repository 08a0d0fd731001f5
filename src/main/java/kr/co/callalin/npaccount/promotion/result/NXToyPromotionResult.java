/*
 * Holds the promotion reply: a status from NXToyResult plus a ResultSet whose bannerList holds
 * NXToyBannerPromotion entries, tagged as GetPromotion.
 */
package kr.co.callalin.npaccount.promotion.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBannerPromotion;

public class NXToyPromotionResult extends NXToyResult {

	public class ResultSet extends NXClassInfo {
		
		public List<NXToyBannerPromotion> bannerList;
	}

	public ResultSet result;

	/**
	 * The shorter constructors chain to the three-argument one with code 0 and empty text.
	 */
	public NXToyPromotionResult(){
		this(0, "");
	}
	
	public NXToyPromotionResult(int code, String msg){
		this(code, msg, "");
	}
	
	public NXToyPromotionResult(int code, String msg, String detail){
		super(code, msg, detail, NXToyRequestTag.GetPromotion.getValue());
		
		// result is non-null from construction on, but its bannerList starts null.
		result = new ResultSet();
	}
	
}
