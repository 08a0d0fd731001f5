/*
 * Plain holder of one score. Rank and score are stored twice: rank and rawScore as longs, and
 * displayRank and displayScore as text.
 */
package kr.co.callalin.npaccount.auth.result.model;

/**
 * The player's score on a leaderboard, as the game center's plugin hands it on
 * (NPGoogleGameLeaderboardScore).
 */
public class NXToyLeaderboardScore {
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
