/*
 * One training log line: the player, skills trained, increase and match.
 */
package com.evrira.models;

public class TrainingLog {

	public int player_id;
	public String player_name;
	public String skills;
	public int increase;
	public String created_at;
	public int match_id;
	public String match_string = "";
	
}
