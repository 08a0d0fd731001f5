/*
 * Holds one leaderboard score together with the NPGoogleGame instance it belongs to.
 */
package kr.co.callalin.android.sns;

public class NPGoogleGame$NPGPlusLeaderboardScoreResult{
	public NPGoogleGameLeaderboardScore score;
	final NPGoogleGame game; 
	
	public NPGoogleGame$NPGPlusLeaderboardScoreResult(NPGoogleGame g){
		game = g;
	}
	 
}
