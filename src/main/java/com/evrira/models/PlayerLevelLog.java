/*
 * Plain record of a player's skill reaching a new level, with the skill and the time.
 */
package com.evrira.models;

public class PlayerLevelLog {
	public int player_id;
	public String player_name;
	public String skill_type;
	public String skill_level_name;
	public int to_level;
	public String created_at;
}
