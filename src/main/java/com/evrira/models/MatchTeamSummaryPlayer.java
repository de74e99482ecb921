/*
 * One player's summary entry, holding both batting runs and bowling figures.
 */
package com.evrira.models;

public class MatchTeamSummaryPlayer {
    public int player_id;
    public String player_name;
    public int wickets;
    public int runs_scored;
    public int runs_conceded;
}
