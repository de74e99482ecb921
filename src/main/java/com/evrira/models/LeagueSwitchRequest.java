/*
 * Holds a league switch request: its id, team, credits and username.
 */
package com.evrira.models;

public class LeagueSwitchRequest {
    public int id;
    public Team team;
    public int credits;
    public String username;
}
