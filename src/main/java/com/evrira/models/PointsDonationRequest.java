/*
 * A user's request for donated points, toward the named next level.
 */
package com.evrira.models;

public class PointsDonationRequest {
	public int id;
	public String next_level_name;
	public User user;
	public int donation_points;
}
