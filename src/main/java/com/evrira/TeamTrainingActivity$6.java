package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerLevelLog;

import java.util.List;

/**
 * Empty subclass that fixes List<PlayerLevelLog> as its type argument.
 */
class TeamTrainingActivity$6 extends TypeToken<List<PlayerLevelLog>> {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$6(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }
}
