/*
 * A player's career batting, bowling and fielding figures, all kept as strings as received rather
 * than parsed into numbers.
 */
package com.evrira.models;

public class PlayerStatistics {
	
	public String matches, man_of_match;
	public String runs_scored, four, six, balls_faced, strike_rate, average, not_out, batting_best, hundred, fifty, duck;
	public String wickets, bowling_innings, runs_conceded, overs_bowled, economy, best_bowling, bowling_sr, four_wickets, five_wickets;
	public String batting_innings, catches, stumpings;
	public String bowling_avg;
	
}
