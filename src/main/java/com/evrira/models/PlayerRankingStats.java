/*
 * Ranking entry linking a player to a team and a league, with a power figure and the last
 * transfer.
 */
package com.evrira.models;

public class PlayerRankingStats {

	public String last_transfer_date;
	public int last_transfer_amount;
	public int power;
	public League league;
	public Team team;
	public Player player;
}
