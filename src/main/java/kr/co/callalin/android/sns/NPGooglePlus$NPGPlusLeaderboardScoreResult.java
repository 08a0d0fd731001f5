/*
 * Holds one leaderboard score for a result, linked to its NPGooglePlus instance.
 */
package kr.co.callalin.android.sns;

public class NPGooglePlus$NPGPlusLeaderboardScoreResult
{
    final NPGooglePlus plus;
    public NPGoogleGameLeaderboardScore score;

    public NPGooglePlus$NPGPlusLeaderboardScoreResult(NPGooglePlus nPGooglePlus)
    {
        this.plus = nPGooglePlus;
    }
}
