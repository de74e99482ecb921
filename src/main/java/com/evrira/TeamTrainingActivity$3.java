/*
 * Gson type token for deserializing a JSON array into a List of TrainingType with its element type
 * kept.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TrainingType;

import java.util.List;

class TeamTrainingActivity$3 extends TypeToken<List<TrainingType>> {
    final TeamTrainingActivity activity;

    TeamTrainingActivity$3 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }
}
