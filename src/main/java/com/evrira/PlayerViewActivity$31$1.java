/*
 * Captures the generic type List<PlayerAchievement> so Gson can deserialize the achievements array
 * into a typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerAchievement;

import java.util.List;

class PlayerViewActivity$31$1 extends TypeToken<List<PlayerAchievement>> {
    final PlayerViewActivity$31 parent;
    
    PlayerViewActivity$31$1(final PlayerViewActivity$31 parent) {
        this.parent = parent;
    }
}
