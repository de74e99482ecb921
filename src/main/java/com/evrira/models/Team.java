/*
 * Holds a team's profile, league standing and ranking data as public fields, plus helpers for
 * display and sharing. getbannerColor maps banner_class to a hex colour string, and the share
 * methods build a link from id and a sentence from name, league and current_league_position.
 * getShareDescription writes the ordinal it builds back into league_position, so that field
 * changes each time a description is made.
 */
package com.evrira.models;

public class Team {
	public int id;
	public String name;
	public TrainingType current_training_type;
	public League league;
	public String league_position;
	public int current_league_position;
	public int global_rank;
	public int region_id;
	public String region_name;
	public String type;
	public String banner_class;
	public String bot_text = "This is a BOT team, run by a Bureaucratic Government Organization.";
	public User user;
	public Stadium stadium;
	public Boolean is_bot;
	public String winning_streak;
	public String league_wins;
	public int world_conquest_wins;
	public int training_facilities_efficiency_percentage;
	public int hall_of_fame_player_count;
	public int fan_club_size;

	/**
	 * Starts at -1, which stays if no value is assigned.
	 */
	public int networth = -1;

	public String getbannerColor() {
		return getbannerColor(banner_class);
	}

	/**
	 * Compares against banner_1 through banner_10 in turn and falls back to #CCCCCC for anything
	 * else; banner_class must be non-null because equals is called on it.
	 */
	public static String getbannerColor(String banner_class){
		if (banner_class.equals("banner_1"))
			return "#2F95B7";

		if (banner_class.equals("banner_2"))
			return "#3FB164";

		if (banner_class.equals("banner_3"))
			return "#FFCC66";

		if (banner_class.equals("banner_4"))
			return "#D86969";

		if (banner_class.equals("banner_5"))
			return "#44AEB7";

		if (banner_class.equals("banner_6"))
			return "#C2618F";

		if (banner_class.equals("banner_7"))
			return "#8587D8";

		if (banner_class.equals("banner_8"))
			return "#A0A0A0";

		if (banner_class.equals("banner_9"))
			return "#D56D3C";

		if (banner_class.equals("banner_10"))
			return "#C6BD53";

		return "#CCCCCC";
	}
	
	// for share
	public String getShareUrl(){
		return "http://cricketgame.example/team/show/" + id;
	}
	
	public String getShareDescription(){
		String description = "";
		
		// Only 1, 2 and 3 get their own suffix; every other value gets th, so 2 becomes 2nd and 5
		// becomes 5th.
		if(current_league_position == 1){
			league_position = current_league_position + "st";
		}else if(current_league_position == 2){
			league_position = current_league_position + "nd";
		}else if(current_league_position == 3){
			league_position = current_league_position + "rd";
		}else{
			league_position = current_league_position + "th";
		}
		
		// A null league takes the fixed bot wording instead of the position sentence.
		if(league != null){	
			description = name + " is currently on " + league_position + " position in League " + league.name + ".";
		}else{
			description = name + " is a BOT team, run by a Bureaucratic Government Organization.";
		}
		return description;
	}
	
}
