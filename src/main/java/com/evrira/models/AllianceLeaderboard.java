/*
 * One alliance's leaderboard row: rank, with series won, points scored and matches won.
 */
package com.evrira.models;

public class AllianceLeaderboard {
    public int rank;
    public int alliance_id;
    public String alliance_name;
    public int series_won;
    public int points_scored;
    public int matches_won;
}
