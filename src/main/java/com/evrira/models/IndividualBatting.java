/*
 * Groups a batting training view: day and week, team data, position preference attributes and
 * options, and the players.
 */
package com.evrira.models;

import java.util.ArrayList;

public class IndividualBatting {
    public int day;
    public TeamData team_data;
    public ArrayList<String> batting_training_pos_preference_attributes;
    public ArrayList<String> batting_training_pos_preference_options;
    public ArrayList<Player> players;
    public int current_week;
}
