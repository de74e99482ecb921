/*
 * Holds the user's rank and own entry alongside a list of leaderboard entries.
 */
package com.evrira.models;

import java.util.List;

public class NearestTeamStats {
    public int user_rank;
    public List <StatsLeaderboard> leaderboard;
    public StatsLeaderboard user_data;
}
