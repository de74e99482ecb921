/*
 * One player's row in a stats table. Counts are ints, while average, rates, overs and best figures
 * are strings.
 */
package com.evrira.models;

public class PlayerStats {
	public String name;
	public int id;
	public String team_name;
	public int matches;
	public int innings;
	public int no;
	public int runs;
	public String avg;
	public int balls_faced;
	public String strike_rate;
	public int hundred;
	public int fifty;
	public int four;
	public int six;
	public String highest_score;
	public int total;
	public String overs;
	public int maidens;
	public String econ;
	public String best_bowling_wickets;
	public int wickets;
	public String best_bowling_runs;
}
