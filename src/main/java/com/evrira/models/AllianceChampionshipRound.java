/*
 * One championship round, holding its matches both as a flat list and grouped in pairs.
 */
package com.evrira.models;

import java.util.List;

public class AllianceChampionshipRound {
    public int round_num;
    public List<List<Match>> match_pairs;
    public List<Match> matches;
    public String round_name;
}
