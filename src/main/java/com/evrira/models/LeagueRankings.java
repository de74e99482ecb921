/*
 * Holds a team's rankings in one league for five metrics; each metric has a rank, a value and a
 * change or difference field.
 */
package com.evrira.models;

public class LeagueRankings {
    public int league_id;
    public int skill_index_rank;
    public int skill_index_value;
    public int skill_index_change;

    public int networth_rank;
    public int networth_value;
    public int networth_difference;

    public int batting_stars_rank;
    public int batting_stars_value;
    public int batting_stars_change;

    public int bowling_stars_rank;
    public int bowling_stars_value;
    public int bowling_stars_change;

    public int mrp_rank;
    public int mrp_value;
    public int mrp_difference;
}
