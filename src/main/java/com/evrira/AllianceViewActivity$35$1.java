/*
 * TypeToken that captures List<LeagueMessage> so Gson can build typed message lists. It holds the
 * $35 callback that creates it.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class AllianceViewActivity$35$1 extends TypeToken<List<LeagueMessage>> {
    final AllianceViewActivity$35 callback;

    AllianceViewActivity$35$1(AllianceViewActivity$35 callback) {
        this.callback = callback;
    }
}
