/*
 * Home and away wins, losses and ties for one season.
 */
package com.evrira.models;

public class TeamRecord {
	public String season_name;
	public int home_wins;
	public int home_loss;
	public int home_ties;
	public int away_wins;
	public int away_loss;
	public int away_ties;
}
