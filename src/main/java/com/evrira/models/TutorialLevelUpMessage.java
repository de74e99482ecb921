/*
 * A level-up message with the opposing user's name, picture and team.
 */
package com.evrira.models;

public class TutorialLevelUpMessage {
	
	public String message;
	public String opposition_username;
	public String opposition_display_picture_url;
	public String opposition_team_name;
	
}
