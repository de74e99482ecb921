/*
 * A user's testimonial: username, team, profile picture and answer text.
 */
package com.evrira.models;

public class Testimonial {

	public String username;
	public String team_name;
	public String user_profile_picture;
	public String answer;
	
}
