package com.evrira.models;

import java.util.List;

/**
 * A bilateral series between a challenger and a challenged team: bounty, each side's wins and the
 * ties, its matches, top wicket takers and run scorers, and a processing flag.
 */
public class BilateralSeries {
    public int id;
    public int bounty;
    public int chat_box_id;
    public IdValuePair challenger_team;
    public int challenger_wins;
    public IdValuePair challenged_team;
    public int challenged_wins;
    /**
     * challenger_team_model holds the full Team alongside the lighter challenger_team pair.
     */
    public Team challenger_team_model;
    public String name;
    public List<Match> matches;
    public boolean status_in_process;
    public List<TeamRecordsRecord> most_wicket_takers;
    public List<TeamRecordsRecord> most_run_scorers;
    public int ties;
}
