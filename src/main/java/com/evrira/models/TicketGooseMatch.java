/*
 * A match tied to a reward, with its schedule time, allowed schedule options and a scheduling
 * flag.
 */
package com.evrira.models;

import java.util.List;

public class TicketGooseMatch {

	public int id;
	public Match match;
	public int schedule_time;
	public int reward_value;
	public List<Integer> schedule_options;
	public boolean can_schedule;
	
}
