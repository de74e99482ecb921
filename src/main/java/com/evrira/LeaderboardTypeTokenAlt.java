package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.AllianceLeaderboard;

import java.util.List;

/**
 * Same type argument as LeaderboardTypeToken, List<AllianceLeaderboard>; it also keeps the
 * activity.
 */
class LeaderboardTypeTokenAlt extends a_2<List<AllianceLeaderboard>> {
    AllianceViewActivity activity;
    LeaderboardTypeTokenAlt(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
