// Stand-in for Play Games' PlayerStats: the signed-in player's sessions (counted by the games
// service from the clients' connections), purchases, and the service's predictions. The stand-in
// sees no purchases and has no prediction model, so each prediction is UNSET_VALUE (-1).
package com.google.android.gms.games.stats;

public class PlayerStats {
    public static final float UNSET_VALUE = -1.0f;

    private final float averageSessionLength;
    private final int daysSinceLastPlayed;
    private final int numberOfSessions;

    public PlayerStats(float averageSessionLength, int daysSinceLastPlayed, int numberOfSessions) {
        this.averageSessionLength = averageSessionLength;
        this.daysSinceLastPlayed = daysSinceLastPlayed;
        this.numberOfSessions = numberOfSessions;
    }

    /** In minutes. */
    public float getAverageSessionLength() {
        return averageSessionLength;
    }

    public float getChurnProbability() {
        return UNSET_VALUE;
    }

    public int getDaysSinceLastPlayed() {
        return daysSinceLastPlayed;
    }

    public float getHighSpenderProbability() {
        return UNSET_VALUE;
    }

    public int getNumberOfPurchases() {
        return 0;
    }

    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    public float getSessionPercentile() {
        return UNSET_VALUE;
    }

    public float getSpendPercentile() {
        return UNSET_VALUE;
    }

    public float getSpendProbability() {
        return UNSET_VALUE;
    }

    public float getTotalSpendNext28Days() {
        return UNSET_VALUE;
    }
}
