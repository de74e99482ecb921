/*
 * One team's standing row in a qualifier league: results, points and run rate.
 */
package com.evrira.models;

public class QualifierLeagueStatus {
	public int team_id;
	public String team_name;
	public int position;
	public int qualifier_league_id;
	public int wins;
	public int losses;
	public int ties;
	public int points;
	public int matches_played;
	public float run_rate;
	/**
	 * Boxed and set to false by default, so it is not null when the data leaves it out.
	 */
	public Boolean is_bot = false;
}
