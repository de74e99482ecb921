/*
 * Holds one leaderboard row: user, points, rating, rank and change, with calendar and country
 * strings defaulting to empty.
 */
package com.evrira.models;

public class GreenLeaderboard {

    public int points;
    public int rating;
    public User user;
    public int rank;
    public int change;
    public int networth;
    public String user_calender_year = "";
    public String user_calender_month = "";
    public String own_country_name = "";
}
