/*
 * Gson type token capturing List<ClubHistory>, so the parsed list keeps its element type despite
 * erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.ClubHistory;

import java.util.List;

class TeamViewActivity$76 extends TypeToken<List<ClubHistory>> {

    TeamViewActivity$76(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
