/*
 * Initial data response; the field initializer runs for each constructor, so even error results
 * carry a result set, with endBannerInfo null.
 */
package kr.co.callalin.toy.api.result;

/**
 * 초기 데이터 결과
 */
public class NXToyInitDataResult extends NXToyResult {

	public NXToyInitDataResult$ResultSet result = new NXToyInitDataResult$ResultSet(this);
	public NXToyInitDataResult() {}


	public NXToyInitDataResult(int errorCode, String errorString) {
		super(errorCode, errorString);

	}
	public NXToyInitDataResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
