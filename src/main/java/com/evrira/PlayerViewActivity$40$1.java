/*
 * Captures the generic type List<PlayerLevelLog> so Gson can deserialize the training logs into a
 * typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerLevelLog;

import java.util.List;

class PlayerViewActivity$40$1 extends TypeToken<List<PlayerLevelLog>> {
    final PlayerViewActivity$40 parent;
    
    PlayerViewActivity$40$1(final PlayerViewActivity$40 parent) {
        this.parent = parent;
    }
}
