package com.evrira.models;

/**
 * A bowling plan slot: the over number, with the player given as an object and as an id.
 */
public class BowlingPosition {
    public int over_number;
    public Player player;
    public int player_id;
}
