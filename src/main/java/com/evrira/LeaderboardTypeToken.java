package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.AllianceLeaderboard;

import java.util.List;

/**
 * Typed with List<AllianceLeaderboard>; the constructor only keeps the activity reference.
 */
class LeaderboardTypeToken extends a_2<List<AllianceLeaderboard>> {
    AllianceViewActivity activity;
    LeaderboardTypeToken(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
