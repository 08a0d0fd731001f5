/*
 * AppLink response; the field initializer runs for every constructor, so even error results carry
 * a non-null set whose url is null.
 */
package kr.co.callalin.toy.api.result;

/**
 * AppLink 실행 결과
 */
public class NXToyAppLinkDataResult extends NXToyResult {

	public NXToyAppLinkDataResult$ResultSet result = new NXToyAppLinkDataResult$ResultSet(this);
	public NXToyAppLinkDataResult() {}
	public NXToyAppLinkDataResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyAppLinkDataResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
