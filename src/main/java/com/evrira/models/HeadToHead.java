/*
 * Holds two team names with their match total and each side's wins.
 */
package com.evrira.models;

public class HeadToHead {
	public String team_1_name;
	public String team_2_name;
	public int	total_matches;
	public int	team_1_wins;
	public int	team_2_wins;
}
