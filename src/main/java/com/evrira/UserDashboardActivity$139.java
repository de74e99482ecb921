/*
 * Gson type token that keeps the List<LeagueMessage> type at runtime so JSON arrays parse into
 * league messages.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class UserDashboardActivity$139 extends TypeToken<List<LeagueMessage>> {

    final UserDashboardActivity activity;

    UserDashboardActivity$139(UserDashboardActivity activity) {
        this.activity = activity;
    }
}
