/*
 * Gson type token for List<PlayerLevelLog>, the same target type as the seventh token, but created
 * separately.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerLevelLog;

import java.util.List;

/**
 * The subclass keeps the generic element type for fromJson.
 */
class TeamTrainingActivity$8 extends TypeToken<List<PlayerLevelLog>> {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$8(TeamTrainingActivity teamtrainingactivity) {
        super();
        activity = teamtrainingactivity;
    }
}
