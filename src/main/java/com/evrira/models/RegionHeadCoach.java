/*
 * A region's head coach with a thought, plus one page of chat box messages.
 */
package com.evrira.models;

import java.util.List;

public class RegionHeadCoach {
	public IdValuePair region;
	public User user;
	/**
	 * The defaults keep thought and has_more_messages non-null when the data leaves them out.
	 */
	public String thought = "";
	public int starting_message_id;
	public int chat_box_id;
	public Boolean has_more_messages = false;
	public List<LeagueMessage> messages;

}
