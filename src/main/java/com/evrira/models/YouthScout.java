/*
 * Holds youth scouting state and derives display values from it: a formatted completion time,
 * whether a new relocation may start, and a copy and an unlocked count of the country list.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class YouthScout {

	public Boolean has_recruited_youth;
	public List<YouthScoutCountry> youth_scout_countries;
	public YouthScoutCountry current_youth_scout_country;
	public YouthScoutRelocationRequest pending_relocation_request;
	public List<YouthScoutPlayer> waiting_recruited_players;
	public int relocation_cost;
	public int relocation_completion_time;
	public int total_scouts;
	
	public String relocationCompletionTimeString(){
		// relocation_completion_time is epoch seconds; 1000L keeps the multiplication in long
		// arithmetic.
		Date date = new Date(relocation_completion_time * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm E dd-MM-yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		
		String completion_string = sdf.format(date);
		
		return completion_string;
	}
	
	public Boolean canSendScoutToOtherCountry(){
		// True only when pending_relocation_request is null.
		return (pending_relocation_request == null);
	}
	
	public List<YouthScoutCountry> countriesScoutCanGo(){
		// Copies every country, with no filter, into a new list, so changes to the result leave
		// youth_scout_countries untouched.
		List<YouthScoutCountry> countries = new ArrayList<YouthScoutCountry>();
		
		for(YouthScoutCountry country : youth_scout_countries){
			countries.add(country);
		}
		
		return countries;
	}
	
	public int totalUnlockedCountries(){
		int count = 0;

		for(YouthScoutCountry country : youth_scout_countries){
			if(country.unlocked) count = count + 1;
		}
		
		return count;
	}
	
}
