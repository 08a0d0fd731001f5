/*
 * Google player stats response; status goes to NXToyResult, and each instance builds its own
 * result set, so result.googlePlayerStats is reachable without a null check on result.
 */
package kr.co.callalin.toy.api.result;

/**
 * 구글 플레이어 통계 결과
 */
public class NXToyGooglePlayerStatsResult extends NXToyResult {

	public NXToyGooglePlayerStatsResult$ResultSet result = new NXToyGooglePlayerStatsResult$ResultSet(this);
	public NXToyGooglePlayerStatsResult() {}
	public NXToyGooglePlayerStatsResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyGooglePlayerStatsResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}

}
