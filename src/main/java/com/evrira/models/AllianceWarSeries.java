/*
 * State of an alliance war series: the two alliances, the home teams and fixtures, the ace team
 * choice with its selection windows, opponent ace player details and the chat box id.
 */
package com.evrira.models;

import java.util.List;

public class AllianceWarSeries {
    public int alliance_id;
    public String alliance_name;
    public int opponent_alliance_id;
    public String opponent_alliance_name;
    public List<AllianceUser> home_teams;
    public List<AllianceWarSeriesFixture> fixtures;
    public AllianceUser ast_team;
    /**
     * Each selection window pairs a flag saying time remains with the amount of time left.
     */
    public boolean is_time_left_for_ast_team_selection;
    public int time_left_for_ast_team_selection;
    public boolean is_time_left_for_home_teams_selection;
    public int time_left_for_home_teams_selection;
    public List<AllianceWarSeriesFixture> opponent_ace_player_details;
    public int chat_box_id;
}
