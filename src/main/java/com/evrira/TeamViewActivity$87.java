/*
 * Gson type token for List<LeagueMessage>, preserving the message element type through Gson
 * deserialisation.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class TeamViewActivity$87 extends TypeToken<List<LeagueMessage>> {

    TeamViewActivity$87(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
