/*
 * Gson type token used by the player-list callback to deserialize the players array into a List of
 * Player.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

class TeamTrainingActivity$17$1 extends TypeToken<List<Player>> {
    final TeamTrainingActivity$17 outer;

    TeamTrainingActivity$17$1(final TeamTrainingActivity$17 outer) {
        this.outer = outer;
    }
}
