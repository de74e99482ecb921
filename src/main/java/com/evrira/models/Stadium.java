/*
 * A team's stadium: capacity, pitch type, recent matches and a pending construction request, null
 * unless assigned.
 */
package com.evrira.models;

import java.util.List;

public class Stadium {
	public int id;
	public int team_id;
	public String name;
	public int capacity;
	public int pitch_type_id;
	public String pitch_type;
	public String pitch_description;
	public List<Match> recent_matches;
	
	public ConstructionRequest pending_construction_request;
	
}
