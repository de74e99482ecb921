/*
 * Summarises an all-star team with its win, loss and tie counts, recent matches, recent losses and
 * player list.
 */
package com.evrira.models;

import java.util.List;

public class AllStarTeam {
    public int id;
    public int won_matches_count;
    public int lost_matches_count;
    public int tied_matches_count;
    public List<Match> recent_matches;
    public List<Match> recent_lost_matches;
    public List<AllStarPlayer> all_star_players;
}
