// Stand-in for the Play games client's PlayerStats: the host fills in the fields that the getters
// read.
package com.google.android.gms.games.stats;

/**
 * In the Play games client PlayerStats is an interface, not a class with public fields.
 */
public class PlayerStats {
	public boolean dataValid;
	public float averageSessionLength, churnProbability, sessionPercentile, spendPercentile, spendProbability;
	public int daysSinceLastPlayed, numberOfPurchases, numberOfSessions;

	public boolean isDataValid() { return dataValid; }
	public float getAverageSessionLength() { return averageSessionLength; }
	public float getChurnProbability() { return churnProbability; }
	public float getSessionPercentile() { return sessionPercentile; }
	public float getSpendPercentile() { return spendPercentile; }
	public float getSpendProbability() { return spendProbability; }
	public int getDaysSinceLastPlayed() { return daysSinceLastPlayed; }
	public int getNumberOfPurchases() { return numberOfPurchases; }
	public int getNumberOfSessions() { return numberOfSessions; }
}
