/*
 * Training timers and flags for one match.
 */
package com.evrira.models;

public class TrainableMatchData {

	public int match_id;
	public String week_day;
	public int training_button_available_in;
	public int claim_training_time_left;
	public int training_result_time_left;
	public boolean is_qualifier_league_match;
	public boolean is_training_button_allowed;
	
	/**
	 * Unset timers stay at -1 and week_day is empty, so weekDayString works before week_day is
	 * assigned.
	 */
	public TrainableMatchData(){
		claim_training_time_left = -1;
		training_result_time_left = -1;
		training_button_available_in = -1;
		week_day = "";
	}
	
	/**
	 * Every underscore becomes a hyphen; for example, a_b becomes a-b.
	 */
	public String weekDayString(){
		return week_day.replace("_", "-");
	}
}
