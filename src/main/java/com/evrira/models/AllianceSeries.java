/*
 * Summarises a series between a home and an opponent alliance: wins, byes, points, bonus points
 * and a result string.
 */
package com.evrira.models;

public class AllianceSeries {
    public int champion_id;
    public int series_id;
    public String date_string;
    public String type;
    /**
     * version defaults to 0 and win_string to an empty string.
     */
    public int version = 0;
    public int home_alliance_id;
    public String home_alliance_name;
    public int opponent_alliance_id;
    public String opponent_alliance_name;
    public int home_wins;
    public int away_wins;
    public int byes;
    public int own_points;
    public int opponent_points;
    public int bonus_points;
    public String win_string = "";
}
