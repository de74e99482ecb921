/*
 * Holds one team's standings row: points, played, wins, losses, ties, run rate and position, with
 * bot and league-switch flags defaulting to false.
 */
package com.evrira.models;

public class LeagueStatus {
    public int team_id;
    public int points;
    public int matches_played;
    public int wins;
    public int losses;
    public int ties;
    public float run_rate;
    public String team_name;
    public int league_id;
    public int position;
    public Boolean is_bot = false;
    public boolean can_user_switch_league = false;
}
