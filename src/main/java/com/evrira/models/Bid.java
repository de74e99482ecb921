package com.evrira.models;

/**
 * One bid: its id, amount and bidding team.
 */
public class Bid {
    public int id;
    public int amount;
    public Team team;
}
