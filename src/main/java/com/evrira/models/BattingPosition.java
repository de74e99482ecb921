package com.evrira.models;

/**
 * A batting order slot: its position, with the player given as an object and as an id.
 */
public class BattingPosition {
    public int position;
    public Player player;
    public int player_id;
}
