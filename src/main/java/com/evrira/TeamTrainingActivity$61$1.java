/*
 * Gson type token for List<Player>; the sibling callback uses it to decode the "players" array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

/**
 * The anonymous subclass keeps the full generic type at runtime, so getType() returns
 * List<Player>.
 */
class TeamTrainingActivity$61$1 extends TypeToken<List<Player>> {

    final TeamTrainingActivity$61 parent;

    TeamTrainingActivity$61$1(TeamTrainingActivity$61 teamtrainingactivity61) {
        super();
        parent = teamtrainingactivity61;
    }
}
