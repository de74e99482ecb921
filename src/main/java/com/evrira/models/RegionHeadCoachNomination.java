/*
 * One head coach nomination with the nominee's team, level, division text, speech and forum.
 */
package com.evrira.models;

public class RegionHeadCoachNomination {
	public int id;
	public String user_name;
	public int team_id;
	public String team_name;
	public int manager_level;
	public String div_string;
	public String speech;
	public int forum_id;
}
