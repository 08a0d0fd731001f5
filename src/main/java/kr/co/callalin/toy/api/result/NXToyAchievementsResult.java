/*
 * Achievement response whose result set is built in a field initializer right after the superclass
 * constructor returns, so each constructor yields a non-null set owned by this object.
 */
package kr.co.callalin.toy.api.result;

/**
 * 업적 결과
 */
public class NXToyAchievementsResult extends NXToyResult {
	
	public NXToyAchievementsResult$ResultSet result = new NXToyAchievementsResult$ResultSet(this);
	public NXToyAchievementsResult() {}
	public NXToyAchievementsResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyAchievementsResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
