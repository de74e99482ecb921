/*
 * A qualifier league with its start and end times, its chat box and its teams' standings.
 */
package com.evrira.models;

import java.util.List;

public class QualifierLeague {
	public int id;
	public int start_time;
	public int end_time;
	public int chat_box_id;
	public List<QualifierLeagueStatus> league_statuses;
	
	public String displayName(){
		// A fixed prefix plus the id, so id 12 gives "VIII 12".
		String displayName = "VIII " + this.id;
		return displayName;
	}
}
