/*
 * Records a team's rating change from one contest and match.
 */
package com.evrira.models;

public class AllianceRatingLog {
    public int contest_type;
    public int contest_id;
    public int team_id;
    public String team_name;
    public int rating_change;
    public int match_id;
}
