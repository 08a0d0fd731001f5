/*
 * Plain holder for one player's Google Play Games statistics, with one public field per value and
 * no behavior or validation.
 */
package kr.co.callalin.android.sns.google;

public class NPGooglePlayerStats {
    public float averageSessionLength;
    public float churnProbability;
    public int daysSinceLastPlayed;
    public float sessionPercentile;
    public int numberOfPurchases;
    public int numberOfSessions;
    public float spendPercentile;
    public float spendProbability;
    public float highSpenderProbability;
    public float totalSpendNext28Days;
}
