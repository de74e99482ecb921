/*
 * Gson type token capturing List<LeagueActivity>, so the parsed list keeps its element type
 * despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueActivity;

import java.util.List;

class TeamViewActivity$78 extends TypeToken<List<LeagueActivity>> {

    TeamViewActivity$78(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
