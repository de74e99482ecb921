/*
 * Type token that captures List<TrainingFacility>, so Gson can deserialize a JSON array into that
 * generic list type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TrainingFacility;

import java.util.List;

class TeamTrainingActivity$4 extends TypeToken<List<TrainingFacility>> {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$4(TeamTrainingActivity activity) {
        this.activity = activity;
    }
}
