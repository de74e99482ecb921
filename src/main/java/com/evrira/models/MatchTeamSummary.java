/*
 * Holds the summary of one team's innings: total, wickets and overs as text, plus the bowler and
 * batsman entries to show.
 */
package com.evrira.models;

import java.util.List;

public class MatchTeamSummary {
    public int team_id;
    public String team_name;
    public int total;
    public int wickets;
    public String overs;
    public List<MatchTeamSummaryPlayer> bowlers;
    public List<MatchTeamSummaryPlayer> batsmen;
}
