/*
 * Groups a team's record tables, each a list of TeamRecordsRecord entries, with single int values
 * for the highest balance and bounty results.
 */
package com.evrira.models;

import java.util.List;

public class TeamRecords {
	public List<TeamRecordsRecord> most_wickets;
	public List<TeamRecordsRecord> most_runs;
	public List<TeamRecordsRecord> most_mom;
	public List<TeamRecordsRecord> most_matches;
	public List<TeamRecordsRecord> most_captains;
	public List<TeamRecordsRecord> top_run_margin_wins;
	public List<TeamRecordsRecord> top_over_margin_wins;
	public List<TeamRecordsRecord> highest_scores;
	public List<TeamRecordsRecord> top_attendances;
	public int highest_account_balance;
	public List<TeamRecordsRecord> fastest_fifties;
	public List<TeamRecordsRecord> fastest_hundreds;
	/**
	 * Bounty gains and losses are each kept as a count and a total.
	 */
	public int bounty_gain_count;
	public int bounty_gain_total;
	public int bounty_loss_count;
	public int bounty_loss_total;
}
