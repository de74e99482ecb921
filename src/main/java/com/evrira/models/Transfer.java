/*
 * Holds one player's transfer listing, bids, pricing and deadline. The three string methods read
 * deadline as seconds since the epoch and format it in the device's default time zone; two wrap it
 * in bold HTML with a note about phone time, and one gives only the time and day name.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Transfer {
	public int id;
	public String status;
	public int min_allowed_bid_amount;
	public Player player;
	public Team seller_team;
	public Bid current_bid;
	public Bid previous_bid;
	public int asking_price;
	public int total_bids;
	public int time_left = 0;
	public String time_left_string;
	public int deadline;
	public int view_count;
	public boolean can_user_bid;
	public String cannot_bid_msg;
	public boolean current_user_is_winning = false;
	
	public String getDeadlineString(){
		// Multiplying by 1000L keeps the product a long; in int arithmetic, 3,000,000 * 1000 would
		// exceed 2,147,483,647 and wrap.
		Date date = new Date(deadline * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm E dd-MM-yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		
		String deadline_string = "<b>Deadline: " + sdf.format(date) + "</b><br />(as per your phone's time)";
		
		return deadline_string;
	}
	
	public String getMiniDeadlineString(){
		Date date = new Date(deadline * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm E");
		sdf.setTimeZone(TimeZone.getDefault());
		
		String deadline_string = sdf.format(date);
		
		return deadline_string;
	}
	
	public String getCountDownString(){
		Date date = new Date(deadline * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm E dd-MM-yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		
		String deadline_string = "<b>" + sdf.format(date) + "</b><br />(as per your phone's time)";
		
		return deadline_string;
	}
}
