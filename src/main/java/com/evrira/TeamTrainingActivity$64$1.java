/*
 * Gson type token for List<AdvancedPlayerLog>, used by the sibling callback to decode the
 * "training_logs" array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AdvancedPlayerLog;

import java.util.List;

/**
 * The subclass keeps the element type at runtime for fromJson.
 */
class TeamTrainingActivity$64$1 extends TypeToken<List<AdvancedPlayerLog>> {

    final TeamTrainingActivity$64 parent;

    TeamTrainingActivity$64$1(TeamTrainingActivity$64 teamtrainingactivity64) {
        super();
        parent = teamtrainingactivity64;
    }
}
