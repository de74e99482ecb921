/*
 * Gson type token capturing List<TeamRecord>, so deserialisation keeps the element type that
 * erasure would otherwise lose.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TeamRecord;

import java.util.List;

class TeamViewActivity$73 extends TypeToken<List<TeamRecord>> {

    TeamViewActivity$73(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
