/*
 * An achievement's title, level and image name.
 */
package com.evrira.models;

public class UserAchievement {
	public String title;
	public int level;
	public String image_name;
}
