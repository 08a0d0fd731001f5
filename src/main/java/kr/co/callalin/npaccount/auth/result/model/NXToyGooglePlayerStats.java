package kr.co.callalin.npaccount.auth.result.model;

/**
 * The player's Play Games statistics, parsed from the JSON of NPGooglePlayerStats. All fields are
 * package-private, with float or int defaults of zero until set.
 */
public class NXToyGooglePlayerStats {
    float averageSessionLength;
    float churnProbability;
    int daysSinceLastPlayed;
    float sessionPercentile;
    int numberOfPurchases;
    int numberOfSessions;
    float spendPercentile;
    float spendProbability;
    float highSpenderProbability;
    float totalSpendNext28Days;

    public NXToyGooglePlayerStats() {
    }
}
