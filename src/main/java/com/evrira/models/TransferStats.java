/*
 * A team's transfer spending, gains, difference, players traded and rank within a league.
 */
package com.evrira.models;

public class TransferStats {
	public Team team;
	public League league;
	public int rank;
	public int amount_spent;
	public int amount_gained;
	public int difference;
	public int players_sold;
	public int players_bought;
}
