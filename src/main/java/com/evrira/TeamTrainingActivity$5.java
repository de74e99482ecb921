package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TrainingLog;

import java.util.List;

/**
 * Empty subclass that fixes List<TrainingLog> as its type argument.
 */
class TeamTrainingActivity$5 extends TypeToken<List<TrainingLog>> {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$5(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }
}
