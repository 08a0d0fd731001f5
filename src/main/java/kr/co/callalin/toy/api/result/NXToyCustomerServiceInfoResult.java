/*
 * Customer service response; each constructor passes status values to NXToyResult and then creates
 * a payload set owned by this object, so result is non-null once construction ends.
 */
package kr.co.callalin.toy.api.result;

/**
 * 고객센터 정보 결과
 */
public class NXToyCustomerServiceInfoResult extends NXToyResult {

	public NXToyCustomerServiceInfoResult$ResultSet result = new NXToyCustomerServiceInfoResult$ResultSet(this);
	public NXToyCustomerServiceInfoResult() {}
	public NXToyCustomerServiceInfoResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyCustomerServiceInfoResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}

}
