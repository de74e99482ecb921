/*
 * A stat goal with current, min and max values, its credit, money and point awards, and a pending
 * collection flag.
 */
package com.evrira.models;

public class UserMatchStats {
	public int id;
	public String title;
	public String description;
	public String type_image_url;
	public int min_value;
	public int max_value;
	public int current_value;
	public int credits_award;
	public int money_award;
	public int points_award;
	public int created_at;
	public Boolean data_present;
	public String level_image_url;
	public boolean is_collection_pending;
	
}
