/*
 * One entry of a points history: its text, the points and the time as text.
 */
package com.evrira.models;

public class PointsLog {
	public int id;
	public String description;
	public int points;
	public String activity_time_string;
}
