/*
 * Gson type token for List<Challenge>, a second token for parsing another list of challenges.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Challenge;

import java.util.List;

class TeamViewActivity$90$4 extends TypeToken<List<Challenge>> {

    TeamViewActivity$90$4(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
