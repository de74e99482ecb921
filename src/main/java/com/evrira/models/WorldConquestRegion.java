/*
 * A conquest region with its level and its regional team's id and name.
 */
package com.evrira.models;

public class WorldConquestRegion {
	public int level;
	public Region region;
	public int regional_team_id;
	public String regional_team_name;
}
