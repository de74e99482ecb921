/*
 * Plain record of one achievement: its title, text, link, checked flag and creation time.
 */
package com.evrira.models;

public class PlayerAchievement {
	public String description;
	public boolean check;
	public String link;
	public String title;
	public String created_at;
}
