/*
 * A rivalry with another team: head-to-head wins, ties, start date and a bunny flag.
 */
package com.evrira.models;

public class TeamRival {

	public IdValuePair rival_team;
	public String rival_team_logo = "";
	public boolean is_bunny;
	public int user_wins;
	public int rival_wins;
	public int ties;
	public String rivalry_start_date;
	
}
