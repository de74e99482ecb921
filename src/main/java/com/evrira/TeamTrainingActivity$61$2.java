/*
 * Gson type token for List<String>; the sibling callback uses it to decode the "training_types"
 * array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the String element type that erasure would otherwise drop.
 */
class TeamTrainingActivity$61$2 extends TypeToken<List<String>> {

    final TeamTrainingActivity$61 parent;

    TeamTrainingActivity$61$2(TeamTrainingActivity$61 teamtrainingactivity61) {
        super();
        parent = teamtrainingactivity61;
    }
}
