package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Carries List<LeagueMessage> as its type argument and holds only the activity.
 */
class TeamViewActivity$85 extends a_2<List<LeagueMessage>> {

    TeamViewActivity$85(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
