/*
 * A scouting country; getFlagName strips spaces, lowercases the name and adds a flag_ prefix, so
 * New Zealand gives flag_newzealand.
 */
package com.evrira.models;

public class YouthScoutCountry {

	public int id;
	public String name;
	public String can_scout;
	public int weekly_expenses;
	public boolean unlocked;
	public int number_of_scouts_placed;
	public int icc_rank;
	public boolean currently_placed;
	
	public String getFlagName(){
		return "flag_" + name.replaceAll(" ", "").toLowerCase();
	}
	
	public String toString(){
        return name;
   }
}
