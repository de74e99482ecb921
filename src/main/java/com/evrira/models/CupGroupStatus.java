package com.evrira.models;

/**
 * One standings row in a cup group, with the run rate kept as a string.
 */
public class CupGroupStatus {
    public int position;
    public int team_id;
    public String team_name;
    public int points;
    public String run_rate;
}
