/*
 * Gson type token describing a List of SelectedTrainingPlayerData, so a JSON array can be
 * deserialized with its element type kept.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.SelectedTrainingPlayerData;

import java.util.List;

class TeamTrainingActivity$2 extends TypeToken<List<SelectedTrainingPlayerData>> {
    final TeamTrainingActivity activity;

    TeamTrainingActivity$2 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }
}
