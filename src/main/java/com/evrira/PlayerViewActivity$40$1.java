package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerLevelLog;

import java.util.List;

/**
 * Supplies the element type List<PlayerLevelLog> through getType() when training logs are parsed.
 */
class PlayerViewActivity$40$1 extends TypeToken<List<PlayerLevelLog>> {
    final PlayerViewActivity$40 this$1;
    
    PlayerViewActivity$40$1(final PlayerViewActivity$40 this$1) {
        this.this$1 = this$1;
    }
}
