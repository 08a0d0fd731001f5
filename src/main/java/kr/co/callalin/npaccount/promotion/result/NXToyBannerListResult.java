/*
 * Holds the banner-list reply: a status from NXToyResult plus a nested ResultSet whose bannerList
 * carries the banners, tagged as GetBannerList.
 */
package kr.co.callalin.npaccount.promotion.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyBanner;

public class NXToyBannerListResult extends NXToyResult {

	public class ResultSet extends NXClassInfo {
		
		public List<NXToyBanner> bannerList;
	}

	public ResultSet result;

	/**
	 * The shorter constructors chain to the three-argument one with code 0 and empty text.
	 */
	public NXToyBannerListResult(){
		this(0, "");
	}
	
	public NXToyBannerListResult(int code, String msg){
		this(code, msg, "");
	}
	
	public NXToyBannerListResult(int code, String msg, String detail){
		super(code, msg, detail, NXToyRequestTag.GetBannerList.getValue());
		
		// result is non-null from construction on, but its bannerList starts null.
		result = new ResultSet();
	}
	
}
