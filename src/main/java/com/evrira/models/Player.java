/*
 * Holds one player's data as plain fields and turns its tier names into numbers, percentages,
 * colors, short labels and drawable ids for the screens. Primary skills use a ladder of 21 tiers
 * (0 to 20), and form and fitness use a ladder of 6. The static lookups here are also used by
 * PlayerSkills and PlayerMarketPrice. The short styles and the display name are cached in fields
 * on first call, so later edits of the source fields do not show in them. Methods that call a
 * method on a string field throw NullPointerException when that field is null.
 */
package com.evrira.models;

import com.evrira.R;
import com.evrira.helpers.ApplicationHelper;

public class Player{
	
	public String country;
	public String name;
	public String batting_style;
	public String bowling_style;
	public String experience;
	public String fitness;
	public String form;
	/**
	 * Age in days; the age getters split it at 70 days per year.
	 */
	public int age;
	public int jersey_number;
	public int team_id;
	public int id;	
	/**
	 * Read only by getJerseyColor. Values 0 to 4 and any value outside 0 to 15 get the default
	 * color.
	 */
	public int jersey_type;
	public PlayerSkills player_skills;
	public PlayerSubSkills player_sub_skills;
	public int salary;
	/**
	 * Boxed, so it is null when the data leaves it out.
	 */
	public Boolean sellable_or_fireable;
	public TransferScheduler transfer_scheduler;
	public int recommended_price;
	public String current_auction_status;
	public Boolean team_is_premium = false;
	public String banner_class = "banner_1";
	/**
	 * The empty default makes getClassification return ALL_ROUNDER and getClassificationDrawable
	 * return the 3_1 drawable.
	 */
	public String classification_image_name = "";
	public String team_name;
	/**
	 * The star fields start at 20 unless the data sets them.
	 */
	public int stars = 20;
	public int batting_stars = 20;
	public int bowling_stars = 20;
	public int wicket_keeping_stars = 20;
	public int training_percentage;
	public String training_message = "";
	public int cool_off_time_left = 0;
	public String region;
	/**
	 * Cache filled by getDisplayName; null means it has not been computed yet.
	 */
	public String display_name;
	public int division_all_star_avg_power;
	public int skill_index;
	public int skill_index_change;
	public int batting_seam_skill_percentage;
	public int bowling_main_skill_percentage;

	/**
	 * Caches filled lazily by the short-form getters; null means not computed yet.
	 */
	public String short_bowling_style;
	public String short_batting_style;
	
	/* Gets player age in this format "35 yrs 40 days" (a year is 70 days) */
	public String getdisplayAge(){
		// Example: an age of 2485 gives 2485 / 70 = 35 and 2485 % 70 = 35, so the result is "35
		// yrs 35 days".
		return (age / 70) + " yrs " + (age % 70) + " days";
	}
	
	/* Gets display age in short form */
	public String getDisplayAgeShortForm(){
		return (age / 70) + " y " + (age % 70) + " d";
	}
	
	/* Gets batting style in short form */
	public String getBattingStyleShortForm(){
		// Computed once and cached. Any batting style other than exactly "Right-hand" maps to
		// "LHB", including the same word in a different case.
		if(this.short_batting_style == null){
			if(batting_style.equals("Right-hand")){
				this.short_batting_style = "RHB";
			}
			else{
				this.short_batting_style = "LHB";
			}
		}
		return this.short_batting_style;
	}
	
	/* Gets bowling style in short form */
	public String getBowlingStyleShortForm(){
		if(this.short_bowling_style == null){
			// Six pace styles map to "Seam" and five slow styles map to "Spin". Any other string
			// leaves the cache null, so the method returns null and runs the check again on the
			// next call.
			if(bowling_style.equals("Right-arm fast") || bowling_style.equals("Left-arm fast") || bowling_style.equals("Right-arm fast medium") || bowling_style.equals("Left-arm fast medium") || bowling_style.equals("Right-arm medium") || bowling_style.equals("Left-arm medium")){
				this.short_bowling_style = "Seam";
			}
			else if(bowling_style.equals("Off break") || bowling_style.equals("Leg break") || bowling_style.equals("Leg break googly") || bowling_style.equals("Slow left-arm orthodox") || bowling_style.equals("Slow left-arm chinaman")){
				this.short_bowling_style = "Spin";
			}
		}
		return this.short_bowling_style;
	}
	
	
	
	
	/* Gets flag's file name*/
	public String getFlagName()
	{
		return ApplicationHelper.getFlagNameFromCountryName( country );
	}
	
	/* Form * */
	public String getFormColor()
	{
		return getSecondarySkillColor(form);
	}
	
	
	/* Fitness * */
	
	public String getFitnessColor()
	{
		return getSecondarySkillColor(fitness);
	}
	
	/* Experience * */
	
	public String getExperienceColor()
	{
		return getPrimarySkillColor(experience);
	}
	
	public int getExperienceValue()
	{
		return getPrimarySkillValue(experience);
	}
	
	public static String getSecondarySkillColor( String skillname )
	{
		// The tiers share colors in pairs. Any unlisted name, including a misspelt one, gets the
		// same color as "Good" and "Superb".
		String c = skillname.equals( "Hopeless" ) ? "#AAAAAA" : 
				  (skillname.equals( "Poor" ) ? "#AAAAAA" :
			      (skillname.equals( "Unreliable" ) ? "#CC9966" :
			      (skillname.equals( "Decent" ) ? "#CC9966" :
				  (skillname.equals( "Good" ) ? "#FF9966" :
			      (skillname.equals( "Superb" ) ? "#FF9966" : "#FF9966" )))));
		return c;
	}
	
	public static String getPrimarySkillColor( String skillname )
	{
		// Only "non-existent" is matched ignoring case; every other name must match exactly. The
		// bottom four tiers share one color and the rest share colors in threes. An unknown name
		// gets the same color as "Titan".
		String c = skillname.equalsIgnoreCase( "non-existent" ) ? "#888888" :
				   (skillname.equals("Horrible") ? "#888888" :
				   (skillname.equals("Hopeless") ? "#888888" :
				   (skillname.equals("Useless") ? "#888888" :
				   (skillname.equals("Mediocre") ? "#009900" :
				   (skillname.equals("Average") ? "#009900" :
			       (skillname.equals("Reliable") ? "#009900" :
			       (skillname.equals("Accomplished") ? "#4da6ff" :
			       (skillname.equals("Remarkable") ? "#4da6ff" :     
			       (skillname.equals("Brilliant") ? "#4da6ff" :
			       (skillname.equals("Exemplary") ? "#e29b53" :
			       (skillname.equals("Prodigious") ? "#e29b53" :
			       (skillname.equals("Fantastic") ? "#e29b53" :
			       (skillname.equals("Magnificent") ? "#FF9966" :
			       (skillname.equals("Masterful") ? "#FF9966" :
			       (skillname.equals("Supreme") ? "#FF9966" :
			       (skillname.equals("Magical") ? "#FF6633" :
			       (skillname.equals("Legendary") ? "#FF6633" :
			       (skillname.equals("Wonderous") ? "#FF6633" :
			       (skillname.equals("Demigod") ? "#FF3300" :
			       (skillname.equals("Titan") ? "#FF3300" :
			       "#FF3300" ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ); 
		return c;
	}
	
	public static int getPrimarySkillValue( String skillname )
	{
		// Returns the tier index, from 0 for "non-existent" to 20 for "Titan". An unknown name
		// also returns 20, so bad data ranks as the top tier when sorted. Example: "Reliable"
		// gives 6.
		int value = skillname.equalsIgnoreCase( "non-existent" ) ? 0 :
			(skillname.equals("Horrible") ? 1 :
			(skillname.equals("Hopeless") ? 2 :
			(skillname.equals("Useless") ? 3 :
			(skillname.equals("Mediocre") ? 4 :
			(skillname.equals("Average") ? 5 :
		    (skillname.equals("Reliable") ? 6 :
		    (skillname.equals("Accomplished") ? 7 :
		    (skillname.equals("Remarkable") ? 8 :
		    (skillname.equals("Brilliant") ? 9 :
		    (skillname.equals("Exemplary") ? 10 :
		    (skillname.equals("Prodigious") ? 11 :
		    (skillname.equals("Fantastic") ? 12 :
		    (skillname.equals("Magnificent") ? 13 :
		    (skillname.equals("Masterful") ? 14 :
		    (skillname.equals("Supreme") ? 15 :
		    (skillname.equals("Magical") ? 16 :
		    (skillname.equals("Legendary") ? 17 :
		    (skillname.equals("Wonderous") ? 18 :
		    (skillname.equals("Demigod") ? 19 :
		    (skillname.equals("Titan") ? 20 :
			 20 ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ) ); 
		return value;
	}
	
	public static int getSecondarySkillsValue(String skillname) {
		// Ladder from 1 to 6. "Superb" and any unknown name both return 6.
		int value = skillname.equals( "Hopeless" ) ? 1 : // Hopeless
					(skillname.equals( "Poor" ) ? 2 : // Poor
				    (skillname.equals( "Unreliable" ) ? 3 : // Unreliable
				    (skillname.equals( "Decent" ) ? 4 : // Decent
					(skillname.equals( "Good" ) ? 5 : // Good
					  6 ))));
		return value;
	}
	
	/** Form and fitness as the line-up screens show them, e.g. "SUPERB". */
	public String getFormRating() {
		// Upper-cases the stored name, so "Superb" becomes "SUPERB".
		return form.toUpperCase();
	}

	public String getFitnessRating() {
		return fitness.toUpperCase();
	}

	/**
	 * The rating shown for a sort key of the line-up screen (BATTING_SEAM ... FIELDING, FORM,
	 * FITNESS, EXPERIENCE, AGE, BATTING_TYPE, BOWLING_TYPE); AGE is the age in days as a number.
	 */
	public String getSkillRating(String key) {
		// The key is upper-cased, so it matches in any case. The skill cases need player_skills to
		// be non-null. An unknown key returns "", and BOWLING_TYPE can return null for an unlisted
		// bowling style.
		switch (key.toUpperCase()) {
			case "BATTING_SEAM": return player_skills.batting_seam.toUpperCase();
			case "BATTING_SPIN": return player_skills.batting_spin.toUpperCase();
			case "BOWLING_MAIN": return player_skills.bowling_main.toUpperCase();
			case "BOWLING_VARIATION": return player_skills.bowling_variation.toUpperCase();
			case "WICKET_KEEPING": return player_skills.wicket_keeping.toUpperCase();
			case "FIELDING": return player_skills.fielding.toUpperCase();
			case "FORM": return getFormRating();
			case "FITNESS": return getFitnessRating();
			case "EXPERIENCE": return experience.toUpperCase();
			// Gives the raw day count as text, for example "2485", not the years-and-days form.
			case "AGE": return age + "";
			case "BATTING_TYPE": return getBattingStyleShortForm();
			case "BOWLING_TYPE": return getBowlingStyleShortForm();
		}
		return "";
	}

	/** The tier value (0 to 20) of a primary skill named by its field, or the age for "age". */
	public int getSkillValue(String key) {
		// The key is lower-cased, so "Batting_Seam" also matches. An unknown key returns 0, the
		// same value as the "non-existent" tier.
		switch (key.toLowerCase()) {
			case "batting_seam": return getPrimarySkillValue(player_skills.batting_seam);
			case "batting_spin": return getPrimarySkillValue(player_skills.batting_spin);
			case "bowling_main": return getPrimarySkillValue(player_skills.bowling_main);
			case "bowling_variation": return getPrimarySkillValue(player_skills.bowling_variation);
			case "wicket_keeping": return getPrimarySkillValue(player_skills.wicket_keeping);
			case "fielding": return getPrimarySkillValue(player_skills.fielding);
			// Gives the age in days rather than a tier, so this case is on a different scale from
			// the others.
			case "age": return age;
		}
		return 0;
	}

	/**
	 * The index getters wrap the int value getters, and the result is autoboxed to Integer.
	 */
	public Integer getexperienceIndex() {
		return getExperienceValue();
	}

	public Integer getformIndex() {
		return getFormValue();
	}

	public Integer getfitnessIndex() {
		return getFitnessValue();
	}

	public int getFormValue() {
		return getSecondarySkillsValue(this.form);
	}
	
	public int getFitnessValue() {
		return getSecondarySkillsValue(this.fitness);
	}
	
	public static int getPrimarySkillPercentage(String skillName) {
		int value = 0;
		// "non-existent" in any case and any unknown name stay at 0. Every other tier gets five
		// times its getPrimarySkillValue index: "Average" (5) gives 25, and "Titan" (20) gives
		// 100. Unknown names give 0 here but 20 in getPrimarySkillValue.
		if(!skillName.equalsIgnoreCase( "non-existent" )) {
			if(skillName.equals("Horrible")){
				value = 5;
			}
			else if(skillName.equals("Hopeless")){
				value = 10;
			}
			else if(skillName.equals("Useless")){
				value = 15;
			}
			else if(skillName.equals("Mediocre")){
				value = 20;
			}
			else if(skillName.equals("Average")){
				value = 25;
			}
			else if(skillName.equals("Reliable")){
				value = 30;
			}
			else if(skillName.equals("Accomplished")){
				value = 35;
			}
			else if(skillName.equals("Remarkable")){
				value = 40;
			}
			else if(skillName.equals("Brilliant")){
				value = 45;
			}
			else if(skillName.equals("Exemplary")){
				value = 50;
			}
			else if(skillName.equals("Prodigious")){
				value = 55;
			}
			else if(skillName.equals("Fantastic")){
				value = 60;
			}
			else if(skillName.equals("Magnificent")){
				value = 65;
			}
			else if(skillName.equals("Masterful")){
				value = 70;
			}
			else if(skillName.equals("Supreme")){
				value = 75;
			}
			else if(skillName.equals("Magical")){
				value = 80;
			}
			else if(skillName.equals("Legendary")){
				value = 85;
			}
			else if(skillName.equals("Wonderous")){
				value = 90;
			}
			else if(skillName.equals("Demigod")){
				value = 95;
			}
			else if(skillName.equals("Titan")){
				value = 100;
			}
		}
		
		return value;
	}
	
	public String getDisplayName() {
		if(this.display_name == null) {
			// Strips carriage returns and line feeds from the name field itself, so the field
			// changes as a side effect.
			this.name = this.name.replaceAll("(\\r|\\n)", "");
			String name = this.name;
			// Only the first space counts: "Alex Lee Grant" becomes "A. Lee Grant". A name with no
			// space is kept as it is.
			int spaceIndex = name.indexOf(" ");
			if(spaceIndex == -1) {
				this.display_name = name;
			}
			else {
				this.display_name = name.charAt(0) + ". " + name.substring(spaceIndex + 1);
			}
		}
		return this.display_name;
	}
	
	public String getTruncatedDisplayName() {
		String displayName = getDisplayName();
		// Names longer than 12 characters are cut to 10 characters plus "..", so the result is 12
		// characters long. Example: "A. Wellingtonson" becomes "A. Welling..".
		if(displayName.length() > 12)
			return displayName.substring(0, 10) + "..";
		else
			return displayName;
	}
	
	public String getShareUrl(){
		return "http://cricketgame.example/player/show/" + this.id;
	}
	
	public String getShareDescription(){
		// Example: "35 yrs 35 days old, Right-hand batsman, Off break bowler".
		return this.getdisplayAge() + " old, " + this.batting_style + " batsman, " + this.bowling_style + " bowler";
	}
	
	@Override
	public String toString(){
		// Views that render items through toString, such as ArrayAdapter, show the raw name.
		return this.name;
	}

	public String getJerseyColor(){
		// The starting value is the default, so jersey_type values outside 0 to 15 get it too.
		String hexColor = "#333333";
		if(jersey_type == 0 || jersey_type == 1 || jersey_type == 2 || jersey_type ==3 || jersey_type == 4){
			hexColor = "#333333"; // black
		}		
		else if(jersey_type == 5){
			hexColor = "#B92F0D";
		}
		else if(jersey_type == 6){
			hexColor = "#D56500";
		}
		else if(jersey_type == 7){
			hexColor = "#F17A23";
		}
		else if(jersey_type == 8){
			hexColor = "#E13E00";
		}
		else if(jersey_type == 9){
			hexColor = "#4D5F88";
		}
		else if(jersey_type == 10){
			hexColor = "#E9A923";
		}
		else if(jersey_type == 11){
			hexColor = "#0B4B57";
		}
		else if(jersey_type == 12){
			hexColor = "#EEAB11";
		}
		else if(jersey_type == 13){
			hexColor = "#F47A00";
		}
		else if(jersey_type == 14){
			hexColor = "#1F2B8A";
		}
		else if(jersey_type == 15){
			hexColor = "#1C2579";
		}
		return hexColor;
	}
	
	public static String getLastName(String name) {
		// Strips line breaks the same way getDisplayName does, then keeps everything after the
		// first space. "Alex Lee Grant" gives "Lee Grant", and a name with no space is returned
		// whole.
		name = name.replaceAll("(\\r|\\n)", "");
		int spaceIndex = name.indexOf(" ");
		if(spaceIndex != -1) {
			name = name.substring(spaceIndex + 1);
		}
		return name;
	}
	
	public int getClassificationDrawable(){
		// Default for an empty or unmatched image name. The leading digit of the file name selects
		// the role group used by getClassification.
		int drawableId = R.drawable.player_classification_3_1;
		
		// BATSMAN 1_2_3_4
		if(classification_image_name.equals("1_1.png")){
			drawableId = R.drawable.player_classification_1_1;
		}
		else if(classification_image_name.equals("1_2.png")){
			drawableId = R.drawable.player_classification_1_2;
		}
		else if(classification_image_name.equals("1_3.png")){
			drawableId = R.drawable.player_classification_1_3;
		}
		else if(classification_image_name.equals("1_4.png")){
			drawableId = R.drawable.player_classification_1_4;
		}
		// BOWLER 1_2_3_4
		else if(classification_image_name.equals("2_1.png")){
			drawableId = R.drawable.player_classification_2_1;
		}
		else if(classification_image_name.equals("2_2.png")){
			drawableId = R.drawable.player_classification_2_2;
		}
		else if(classification_image_name.equals("2_3.png")){
			drawableId = R.drawable.player_classification_2_3;
		}
		else if(classification_image_name.equals("2_4.png")){
			drawableId = R.drawable.player_classification_2_4;
		}
		// ALLROUNDER 1_2_3_4
		else if(classification_image_name.equals("3_1.png")){
			drawableId = R.drawable.player_classification_3_1;
		}
		else if(classification_image_name.equals("3_2.png")){
			drawableId = R.drawable.player_classification_3_2;
		}
		else if(classification_image_name.equals("3_3.png")){
			drawableId = R.drawable.player_classification_3_3;
		}
		else if(classification_image_name.equals("3_4.png")){
			drawableId = R.drawable.player_classification_3_4;
		}		
		// WICKETKEEPER 1_2_3_4
		else if(classification_image_name.equals("4_1.png")){
			drawableId = R.drawable.player_classification_4_1;
		}
		else if(classification_image_name.equals("4_2.png")){
			drawableId = R.drawable.player_classification_4_2;
		}
		else if(classification_image_name.equals("4_3.png")){
			drawableId = R.drawable.player_classification_4_3;
		}
		else if(classification_image_name.equals("4_4.png")){
			drawableId = R.drawable.player_classification_4_4;
		}		
		return drawableId;
	}
	
	/**
	 * Returns one of the following - BATSMAN, BOWLER, ALL_ROUNDER, WICKET_KEEPER.
	 */
	public String getClassification(){
		// The role code is the first character of the image name. The emptiness check stops
		// substring(0, 1) from throwing StringIndexOutOfBoundsException.
		String classificationCode = classification_image_name.isEmpty() ? "" : classification_image_name.substring(0, 1);
		// This default covers empty names and codes other than 1 to 4.
		String classification = "ALL_ROUNDER";
		// BATSMAN 1_2_3_4
		if(classificationCode.equals("1")){
			classification = "BATSMAN";
		}
		// BOWLER 1_2_3_4
		else if(classificationCode.equals("2")){
			classification = "BOWLER";
		}
		// ALLROUNDER 1_2_3_4
		else if(classificationCode.equals("3")){
			classification = "ALL_ROUNDER";
		}		
		// WICKETKEEPER 1_2_3_4
		else if(classificationCode.equals("4")){
			classification = "WICKET_KEEPER";
		}		
		return classification;
	}
}
