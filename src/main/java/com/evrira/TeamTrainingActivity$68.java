/*
 * Gson type token for List<Player>, built with the activity reference so it can be created from
 * activity code.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

/**
 * Subclassing keeps the Player element type for getType().
 */
class TeamTrainingActivity$68 extends TypeToken<List<Player>> {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$68(TeamTrainingActivity teamtrainingactivity) {
        super();
        activity = teamtrainingactivity;
    }
}
