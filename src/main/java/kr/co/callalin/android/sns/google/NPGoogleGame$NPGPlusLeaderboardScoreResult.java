package kr.co.callalin.android.sns.google;

//리더보드 점수 결과를 위한 구조체
public class NPGoogleGame$NPGPlusLeaderboardScoreResult {
    /**
     * Holds one leaderboard score for one result.
     */
    public NPGoogleGameLeaderboardScore score;
    /**
     * Reference to the owning plugin that produced this result.
     */
    final NPGoogleGame game;

    public NPGoogleGame$NPGPlusLeaderboardScoreResult(NPGoogleGame game) {
        this.game = game;
    }
}
