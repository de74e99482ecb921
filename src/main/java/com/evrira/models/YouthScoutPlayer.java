/*
 * A youth player with the assistant manager's name and advice.
 */
package com.evrira.models;

public class YouthScoutPlayer {

	public int id;
	public Player player;
	public String assistant_manager_name;
	public String assistant_manager_advise;
	
}
