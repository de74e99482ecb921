/*
 * A scout move to a new country with its expected completion time.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class YouthScoutRelocationRequest {
	public int id;
	public int expected_completion_time;
	
	public YouthScoutCountry new_youth_scout_country;
	
	public String getExpectedCompletionTimeString(){
		Date date = new Date(expected_completion_time * 1000L);
		// Uses a 12-hour clock with an AM/PM marker, unlike the 24-hour formats in the other
		// models.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd-MM-yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		
		String time_string = sdf.format(date);
		
		return time_string;
	}
}
