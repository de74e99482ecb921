/*
 * Holds a user's profile, team, alliance and difficulty settings; toString returns user_name, and
 * the level colour comes from ApplicationHelper using manager_level.
 */
package com.evrira.models;

import com.evrira.helpers.ApplicationHelper;

public class User {
	public String friendly_user_name;
	public String friendly_team_name;
	public String team_path;
	public int id;
	public int team_id;
	public String user_name;
	public String display_name;
	public String profile_picture_url;
	public int joined_at;
	public String location;
	public int manager_level;
	public String manager_level_name;
	public String team_name;
	public String premium_user_name;
	public String club_logo_url;
	public String club_motto;
	public String established_date;
	public int alliance_id;
	public String alliance_name;
	public String alliance_role;
	public int difficulty_level;
	/**
	 * Batting and bowling difficulty start at 5 when no value is assigned.
	 */
	public int batting_difficulty_level = 5;
	public int bowling_difficulty_level = 5;
	public boolean is_online;
	public boolean is_musketeer;

	public String toString(){
        return user_name;
   }
	
	/**
	 * Passes manager_level as it stands, so the colour follows the current field value.
	 */
	public String getManagerLevelColor(){
		return ApplicationHelper.getManagerLevelColor(manager_level);
	}
}
