package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Also typed List<LeagueMessage>; keeps only the activity reference.
 */
class TeamViewActivity$87 extends a_2<List<LeagueMessage>> {

    TeamViewActivity$87(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
