/*
 * Type token that captures List<TrainingLog>, so Gson can deserialize a JSON array into that
 * generic list type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TrainingLog;

import java.util.List;

class TeamTrainingActivity$5 extends TypeToken<List<TrainingLog>> {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$5(TeamTrainingActivity activity) {
        this.activity = activity;
    }
}
