/*
 * Pairs a ball event id and its event time with a speed kept as text.
 */
package com.evrira.models;

public class MatchSpeed {
    public int id;
    public int ball_event_time;
    public String speed;
}
