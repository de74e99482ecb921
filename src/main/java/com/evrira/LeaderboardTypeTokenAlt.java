/*
 * Second Gson type token for List of AllianceLeaderboard, with the same type argument and
 * constructor shape as LeaderboardTypeToken.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceLeaderboard;

import java.util.List;

class LeaderboardTypeTokenAlt extends TypeToken<List<AllianceLeaderboard>> {
    AllianceViewActivity activity;
    LeaderboardTypeTokenAlt(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
