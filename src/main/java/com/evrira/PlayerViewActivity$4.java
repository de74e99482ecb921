/*
 * Captures the generic type List<PlayerStatisticsOption> so Gson can deserialize statistics
 * options into a typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerStatisticsOption;

import java.util.List;

class PlayerViewActivity$4 extends TypeToken<List<PlayerStatisticsOption>> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$4(final PlayerViewActivity activity) {
        this.activity = activity;
    }
}
