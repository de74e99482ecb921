/*
 * One answer choice of a poll, naming a team by id and name.
 */
package com.evrira.models;

public class PollAnswerOption {
	public String team_id;
	public String team_name;
}
