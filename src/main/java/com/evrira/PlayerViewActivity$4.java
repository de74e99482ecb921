package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.PlayerStatisticsOption;

import java.util.List;

/**
 * Supplies the element type List<PlayerStatisticsOption> through getType().
 */
class PlayerViewActivity$4 extends a_2<List<PlayerStatisticsOption>> {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$4(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
}
