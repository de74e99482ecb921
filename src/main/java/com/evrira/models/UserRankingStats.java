/*
 * A user's rank and total points in a region, with league and team.
 */
package com.evrira.models;

public class UserRankingStats {
	public int rank;
	public String region;
	public int total_points;
	public League league;
	public Team team;
}
