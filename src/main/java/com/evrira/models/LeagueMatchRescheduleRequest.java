/*
 * Holds a reschedule request: match title, old and suggested time strings.
 */
package com.evrira.models;

public class LeagueMatchRescheduleRequest {
    public int id;
    public String old_start_time;
    public String suggested_time;
    public String match_title;
}
