/*
 * Type token that captures List<PlayerLevelLog>, so Gson can deserialize a JSON array into that
 * generic list type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerLevelLog;

import java.util.List;

class TeamTrainingActivity$6 extends TypeToken<List<PlayerLevelLog>> {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$6(TeamTrainingActivity activity) {
        this.activity = activity;
    }
}
