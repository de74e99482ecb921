package com.evrira.models;

import java.util.List;

/**
 * One named round of the championship with its matches.
 */
public class AllianceChampionshipRound {
    public List<Match> matches;
    public String round_name;
}
