/*
 * A scheduled transfer amount and its time.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TransferScheduler {
	public int id;
	public int amount;
	public int schedule_time;
	
	/**
	 * Treats schedule_time as epoch seconds and formats it in the default zone as 24-hour time,
	 * short weekday, day, short month and year.
	 */
	public String getSchedulerTime(){
		Date date = new Date(schedule_time * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm, EEE dd MMM, yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		
		String deadline_string = sdf.format(date);
		
		return deadline_string;
	}
}
