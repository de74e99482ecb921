/*
 * Plain record of a player moving between two teams, with its amount, end time and skill index.
 */
package com.evrira.models;

public class PlayerTransfer {
	public Player player;
	public Team from_team, to_team;
	public String ends_at;
	public boolean auction_less_value;
	public int amount;
	public int skill_index;
}
