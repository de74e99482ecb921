/*
 * Type token that captures List<Player>, so Gson can deserialize the players array into that
 * generic list type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

class TeamTrainingActivity$41$1$1 extends TypeToken<List<Player>> {
    final /* synthetic */ TeamTrainingActivity$41$1 parent;

    TeamTrainingActivity$41$1$1(TeamTrainingActivity$41$1 parent) {
        this.parent = parent;
    }
}
