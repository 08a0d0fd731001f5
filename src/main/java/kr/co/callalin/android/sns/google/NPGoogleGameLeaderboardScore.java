/*
 * Public-field holder for one leaderboard score, with no code that keeps rank and displayRank, or
 * rawScore and displayScore, in agreement.
 */
package kr.co.callalin.android.sns.google;

/**
 * The signed-in player's score on one leaderboard as the game-center plugin hands it on (as JSON,
 * inside NPGoogleGame.NPGPlusLeaderboardScoreResult).
 */
public class NPGoogleGameLeaderboardScore {
    public String displayRank;
    public String displayScore;
    public long rank;
    public long rawScore;
    public String scoreHolderDisplayName;
    public String scoreHolderHiResImageUrl;
    public String scoreHolderIconImageUrl;
    public String scoreTag;
    public long timestampMillis;
}
