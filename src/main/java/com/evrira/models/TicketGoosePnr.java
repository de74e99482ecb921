/*
 * A booking identified by its pnr string, with journey start and end times, email and linked
 * TicketGooseMatch entries.
 */
package com.evrira.models;

import java.util.List;

public class TicketGoosePnr {

	public int id;
	public String pnr;
	public int journey_starts_at;
	public int journey_ends_at;
	public String email;
	public List<TicketGooseMatch> ticket_goose_matches;
	
}
