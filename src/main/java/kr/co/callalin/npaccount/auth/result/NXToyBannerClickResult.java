/*
 * Wraps the landInfo string of a banner click. Each constructor maps straight onto the matching
 * NXToyResult constructor with no request tag.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * 플레이스 배너 클릭 이벤트 호출 결과 클래스
 * 
 */
public class NXToyBannerClickResult extends NXToyResult {

	public NXToyBannerClickResult(){
		super();		
	}
	
	public NXToyBannerClickResult(int responseCode, String errMsg){
		super(responseCode, errMsg);		
	}
	
	public NXToyBannerClickResult(int responseCode, String errMsg, String jsonRawData){
		super(responseCode, errMsg, jsonRawData);	
	}
	

	
	/**
	 * Although it follows the constructors, this initializer runs as part of each of them, right
	 * after the super call.
	 */
	public ResultSet result = new ResultSet();
	public class ResultSet extends NXClassInfo{

		public String landInfo;

	}
}
