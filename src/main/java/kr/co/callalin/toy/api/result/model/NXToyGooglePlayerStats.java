/*
 * Groups a player's session, churn and spending statistics as package-private numeric fields, with
 * no methods and no defaults beyond zero.
 */
package kr.co.callalin.toy.api.result.model;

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
	float totalSpendNextWeek;
}
