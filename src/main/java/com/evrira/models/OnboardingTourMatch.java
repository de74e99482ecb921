/*
 * One match card in the onboarding tour: opponent, country, pitch, tip, two logo urls with their
 * names, star ratings and rewards. match_id stays -1 until it is set.
 */
package com.evrira.models;

public class OnboardingTourMatch {
    public int match_id = -1;
    public String team_name = "";
    public boolean locked;
    public String country_name = "";
    public String result_string = "";
    public String pitch_type = "";
    public String tip = "";
    public String logo_url = "";
    public String bw_logo_url = "";
    public String logo_name = "";
    public String bw_logo_name = "";
    public int batting_stars = 0;
    public int seamers_stars = 0;
    public int spinners_stars = 0;
    public int mrp_reward = 0;
    public int credits_reward = 0;
    public int finances_reward = 0;
}
