/*
 * Gson type token subclass that captures List of AllianceLeaderboard, so that getType returns the
 * full generic type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceLeaderboard;

import java.util.List;

class LeaderboardTypeToken extends TypeToken<List<AllianceLeaderboard>> {
    AllianceViewActivity activity;
    LeaderboardTypeToken(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
