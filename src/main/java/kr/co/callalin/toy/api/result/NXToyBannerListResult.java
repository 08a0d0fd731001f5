/*
 * Banner list response; no constructor takes payload data, so the set's list is filled only by
 * assigning result.bannerList after construction.
 */
package kr.co.callalin.toy.api.result;

/**
 * 배너 리스트 결과
 */
public class NXToyBannerListResult extends NXToyResult {

	public NXToyBannerListResult$ResultSet result = new NXToyBannerListResult$ResultSet(this);
	public NXToyBannerListResult() {}
	public NXToyBannerListResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyBannerListResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}

}
