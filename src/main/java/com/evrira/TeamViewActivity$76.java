package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.ClubHistory;

import java.util.List;

/**
 * Carries the List<ClubHistory> type argument and an activity reference, nothing else.
 */
class TeamViewActivity$76 extends a_2<List<ClubHistory>> {

    TeamViewActivity$76(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    final TeamViewActivity activity;
}
