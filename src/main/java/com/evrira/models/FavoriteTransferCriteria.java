package com.evrira.models;

/**
 * Saved transfer search criteria: a sort skill, batting and bowling styles, and age in years and
 * days. It sets minimums for form, fitness and experience, and min and max ranges for bowling,
 * batting, keeping, fielding and active price, with a status.
 */
public class FavoriteTransferCriteria {
    public String sort_skill;
    /**
     * criteria_id is set to 0 explicitly; the other ints have no initializer, so they also start
     * at 0.
     */
    public int criteria_id = 0;
    public int batting_style;
    public int bowling_style;
    public int age_min;
    public int age_max;
    public int age_days_min;
    public int age_days_max;
    public int form_min;
    public int fitness_min;
    public int experience_min;
    public int bowling_main_min;
    public int bowling_main_max;
    public int bowling_variation_min;
    public int bowling_variation_max;
    public int batting_seam_min;
    public int batting_seam_max;
    public int batting_spin_min;
    public int batting_spin_max;
    public int wicket_keeper_min;
    public int wicket_keeper_max;
    public int fielding_min;
    public int fielding_max;
    public int active_price_min;
    public int active_price_max;
    public int status;
}
