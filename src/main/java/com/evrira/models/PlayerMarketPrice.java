/*
 * Holds the skill tier names and age of one market price entry, with its amount and tsi. Each
 * skill is colored through Player.getPrimarySkillColor.
 */
package com.evrira.models;

public class PlayerMarketPrice {
	/**
	 * The tier names use the primary ladder. The keeper field here is wicket_keeper, while
	 * PlayerSkills names it wicket_keeping.
	 */
	public String bowling_main, bowling_variation, wicket_keeper, batting_seam, batting_spin, fielding, age;
	public int amount, tsi;
	
	/* Fielding * */	
	public String getFieldingColor()
	{
		return Player.getPrimarySkillColor(fielding);
	}
	
	/* Wicket Keeping * */	
	public String getWicketKeepingColor()
	{
		return Player.getPrimarySkillColor(wicket_keeper);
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
}
