/*
 * A tutorial pool entry whose strings start empty and team_id at -1 until set.
 */
package com.evrira.models;

public class TutorialPoolData {

	public String team_name;
	public int team_id;
	public String user_name;
	public String profile_picture_url;
	
	public TutorialPoolData(){
		team_name = "";
		team_id = -1;
		user_name = "";
		profile_picture_url = "";
	}
	
}
