/*
 * Gson type token for List<Player>, used when decoding the players available to the time machine.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

/**
 * The anonymous subclass keeps the generic type that erasure would drop.
 */
class TeamTrainingActivity$69$1 extends TypeToken<List<Player>> {

    final TeamTrainingActivity$69 parent;

    TeamTrainingActivity$69$1(TeamTrainingActivity$69 teamtrainingactivity69) {
        super();
        parent = teamtrainingactivity69;
    }
}
