/*
 * Gson type token capturing List<Challenge>, so parsed challenges keep their element type despite
 * erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Challenge;

import java.util.List;

class TeamViewActivity$90$3 extends TypeToken<List<Challenge>> {

    TeamViewActivity$90$3(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
