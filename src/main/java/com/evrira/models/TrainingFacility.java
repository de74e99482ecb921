/*
 * A training facility with its cost and whether the current user upgraded it.
 */
package com.evrira.models;

public class TrainingFacility{
	public int id;
	public String name;
	public int cost;
	public Boolean has_current_user_upgraded;
}
