/*
 * Billing transaction response; every constructor, including the four-argument one, creates a
 * result set owned by this object.
 */
package kr.co.callalin.toy.api.result;

/**
 * 빌링 트랜젝션 결과
 */
public class NXToyBillingResult extends NXToyResult {

	public NXToyBillingResult$ResultSet result = new NXToyBillingResult$ResultSet(this);
	public NXToyBillingResult() {}
	public NXToyBillingResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyBillingResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
	/**
	 * Forwards the link code and the tryRetryGetPendingTransactional int unchanged to the matching
	 * four-argument NXToyResult constructor.
	 */
	public NXToyBillingResult(int statusCode, String func, String linkCode, int tryRetryGetPendingTransactional) {
		super(statusCode, func, linkCode, tryRetryGetPendingTransactional);
	}
}
