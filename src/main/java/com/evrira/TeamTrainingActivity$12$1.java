/*
 * Gson type token that lets the scheduler callback deserialize week_matches_training_data into a
 * List of WeekMatchTrainingData despite generic erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.WeekMatchTrainingData;

import java.util.List;

class TeamTrainingActivity$12$1 extends TypeToken<List<WeekMatchTrainingData>>{
    final TeamTrainingActivity$12 outer;
    TeamTrainingActivity$12$1 (final TeamTrainingActivity$12 outer) {
        this.outer = outer;
    }
}
