package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerAchievement;

import java.util.List;

/**
 * Supplies the element type List<PlayerAchievement> through getType() when achievements are
 * parsed.
 */
class PlayerViewActivity$31$1 extends TypeToken<List<PlayerAchievement>> {
    final PlayerViewActivity$31 this$1;
    
    PlayerViewActivity$31$1(final PlayerViewActivity$31 this$1) {
        this.this$1 = this$1;
    }
}
