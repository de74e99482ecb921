/*
 * One leaderboard row: a team with a count and total for a pitch type.
 */
package com.evrira.models;

public class StatsLeaderboard {
	public int count;
	public int total;
	public String pitch_type;
	public Team team;
}
