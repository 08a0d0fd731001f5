/*
 * Country response; the status goes to NXToyResult and the payload set, created per instance,
 * starts with country null and countryCode zero.
 */
package kr.co.callalin.toy.api.result;

/**
 * 국가 정보 결과 
 */
public class NXToyCountryResult extends NXToyResult {

	public NXToyCountryResult$ResultSet result = new NXToyCountryResult$ResultSet(this);
	public NXToyCountryResult() {}
	public NXToyCountryResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyCountryResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}

}
