/*
 * Gson type token for List<IdValuePair>, letting a JSON array decode into typed id/value pairs.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.IdValuePair;

import java.util.List;

/**
 * The anonymous subclass keeps IdValuePair as the element type at runtime.
 */
class TeamTrainingActivity$9 extends TypeToken<List<IdValuePair>> {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$9(TeamTrainingActivity teamtrainingactivity) {
        super();
        activity = teamtrainingactivity;
    }
}
