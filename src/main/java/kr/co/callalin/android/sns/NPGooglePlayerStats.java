/*
 * Plain data holder for one player's Play Games statistics: session and purchase counts, session
 * length, and spend and churn figures as floats.
 */
package kr.co.callalin.android.sns;

public class NPGooglePlayerStats {

	public float averageSessionLength;
	
	public int daysSinceLastPlayed;
	
	public int numberOfPurchases;
	
	public int numberOfSessions;
	
	public float sessionPercentile;

	public float spendPercentile;

	public float spendProbability;

	public float totalSpendNext28Days;

	public float highSpenderProbability;

	public float churnProbability;

}
