package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.TeamRecord;

import java.util.List;

/**
 * Exists only for its List<TeamRecord> type argument and holds an activity reference.
 */
class TeamViewActivity$73 extends a_2<List<TeamRecord>> {

    TeamViewActivity$73(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
