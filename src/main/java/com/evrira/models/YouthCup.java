/*
 * A youth cup's stage, previous stage, deadlines and remaining slots.
 */
package com.evrira.models;

public class YouthCup {

	public int id;
	public String name;
	public CupStage stage;
	public int previous_stage_id;
	public String registration_ends_at;
	public String player_deadline_at;
	public int slots_left;
	
}
