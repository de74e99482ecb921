/*
 * TypeToken that captures List<LeagueMessage> so Gson can build typed message lists. It holds the
 * $36 callback that creates it.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class AllianceViewActivity$36$1 extends TypeToken<List<LeagueMessage>> {
    final AllianceViewActivity$36 callback;

    AllianceViewActivity$36$1(AllianceViewActivity$36 callback) {
        this.callback = callback;
    }
}
