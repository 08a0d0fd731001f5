/*
 * Banner click response; each of the three constructors passes its status to NXToyResult and then
 * gets a fresh result set owned by this object.
 */
package kr.co.callalin.toy.api.result;

/**
 * 배너를 클릭 결과
 */
public class NXToyBannerClickResult extends NXToyResult {

	public NXToyBannerClickResult$ResultSet result = new NXToyBannerClickResult$ResultSet(this);
	public NXToyBannerClickResult() {}
	public NXToyBannerClickResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyBannerClickResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
