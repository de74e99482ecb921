/*
 * One fixture in an alliance war: the team, whether the match finished, its rating change, and the
 * ace player donation with whether the user may donate.
 */
package com.evrira.models;

public class AllianceWarSeriesFixture {
    public int id;
    public boolean is_match_finished;
    public int team_id;
    public String team_name;
    public int rating_change;
    public AllianceAcePlayerDonation ace_player;
    public boolean can_user_donate_ace_player;
}
