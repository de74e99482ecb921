/*
 * Holds a player's six primary skill tier names and derives colors, tier indexes and percentages
 * from them through Player's static lookups. Tier indexes are cached in the *_value fields, while
 * colors and percentages are worked out again on every call.
 */
package com.evrira.models;

public class PlayerSkills {
	
	public String fielding, wicket_keeping, batting_seam, batting_spin;
	public String bowling_main, bowling_variation;
	
	/**
	 * -1 means "not computed yet". getPrimarySkillValue returns only 0 to 20, so once a value is
	 * cached it never equals -1 again.
	 */
	public int fielding_value = -1, wicket_keeping_value = -1, batting_seam_value = -1, batting_spin_value = -1;
	public int bowling_main_value = -1, bowling_variation_value = -1;
	
	/* Fielding * */	
	public String getFieldingColor()
	{
		return Player.getPrimarySkillColor(fielding);
	}
	
	/* Wicket Keeping * */	
	public String getWicketKeepingColor()
	{
		return Player.getPrimarySkillColor(wicket_keeping);
	}
	
	/* Batting Seam * */	
	public String getBattingSeamColor()
	{
		return Player.getPrimarySkillColor(batting_seam);
	}
	
	/* Batting Spin * */	
	public String getBattingSpinColor()
	{
		return Player.getPrimarySkillColor(batting_spin);
	}
	
	/* Bowling Main * */
	public String getBowlingMainColor()
	{
		return Player.getPrimarySkillColor(bowling_main);
	}
	
	/* Bowling Variation * */
	public String getBowlingVariationColor()
	{
		return Player.getPrimarySkillColor(bowling_variation);
	}
	
	public int getFieldingValue() {
		// The first call caches the tier. If the skill string changes later, the cached number is
		// still returned unless the field is set back to -1. The same holds for the other value
		// getters.
		if(this.fielding_value == -1){
			this.fielding_value = Player.getPrimarySkillValue(this.fielding);
		}
		return this.fielding_value;
	}
	
	public int getWicketKeepingValue() {
		if(this.wicket_keeping_value == -1){
			this.wicket_keeping_value = Player.getPrimarySkillValue(this.wicket_keeping);
		}	
		return this.wicket_keeping_value;
	}
	
	public int getBattingSeamValue() {
		if(this.batting_seam_value == -1){
			this.batting_seam_value = Player.getPrimarySkillValue(this.batting_seam);
		}
		return this.batting_seam_value;
	}
	
	public int getBattingSpinValue() {
		if(this.batting_spin_value == -1){
			this.batting_spin_value = Player.getPrimarySkillValue(this.batting_spin);
		}
		return this.batting_spin_value;
	}
	
	public int getBowlingMainValue() {
		if(this.bowling_main_value == -1){
			this.bowling_main_value = Player.getPrimarySkillValue(this.bowling_main);
		}
		return this.bowling_main_value;
	}
	
	public int getBowlingVariationValue() {
		if(this.bowling_variation_value == -1){
			this.bowling_variation_value = Player.getPrimarySkillValue(this.bowling_variation);
		}
		return this.bowling_variation_value;
	}
	
	/**
	 * Not cached. Example: "Brilliant" (tier 9) gives 45.
	 */
	public int getFieldingPercentage(){
		return Player.getPrimarySkillPercentage(fielding);
	}
	
	public int getWicketKeepingPercentage(){
		return Player.getPrimarySkillPercentage(wicket_keeping);
	}
	
	public int getBattingSeamPercentage(){
		return Player.getPrimarySkillPercentage(batting_seam);
	}
	
	public int getBattingSpinPercentage(){
		return Player.getPrimarySkillPercentage(batting_spin);
	}
	
	public int getBowlingMainPercentage(){
		return Player.getPrimarySkillPercentage(bowling_main);
	}
	
	public int getBowlingVariationPercentage(){
		return Player.getPrimarySkillPercentage(bowling_variation);
	}
	
}
