/*
 * Gson type token capturing List<LeagueMessage>, so parsed chat messages keep their element type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class TeamViewActivity$85 extends TypeToken<List<LeagueMessage>> {

    TeamViewActivity$85(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
