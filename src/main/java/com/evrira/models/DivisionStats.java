package com.evrira.models;

/**
 * Statistics for one league division: a count, average fan club and stadium sizes, a total, power
 * and rank.
 */
public class DivisionStats {
    public League league;
    public int count;
    public int avg_fan_club;
    public int avg_stadium_size;
    public int total;
    public int power;
    public int rank;
}
