// Stand-in for Play Games' LeaderboardScore: a player's best score on a leaderboard in a time span,
// with its rank there.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

import java.text.NumberFormat;

public class LeaderboardScore {
    private final long rank;
    private final long rawScore;
    private final long timestampMillis;
    private final Player scoreHolder;

    public LeaderboardScore(long rank, long rawScore, long timestampMillis, Player scoreHolder) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.timestampMillis = timestampMillis;
        this.scoreHolder = scoreHolder;
    }

    public String getDisplayRank() {
        return NumberFormat.getIntegerInstance().format(rank);
    }

    public String getDisplayScore() {
        return NumberFormat.getIntegerInstance().format(rawScore);
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public Player getScoreHolder() {
        return scoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolder.getDisplayName();
    }

    /** The game submits no score tags. */
    public String getScoreTag() {
        // Always null in this stub; Play Games gives the tag that was sent with the score, or null
        // when none was.
        return null;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    @Override
    public String toString() {
        return getScoreHolderDisplayName() + ": " + getDisplayScore() + " (rank " + getDisplayRank() + ")";
    }
}
