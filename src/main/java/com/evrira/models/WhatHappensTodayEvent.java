/*
 * A daily event with type, message and related team and match ids.
 */
package com.evrira.models;

public class WhatHappensTodayEvent {

	public String type;
	public String message;
	public int challenged_team_id;
	public int lineup_match_id;
	
}
