package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.PlayerTransfer;

import java.util.List;

/**
 * Supplies the element type List<PlayerTransfer> through getType() when transfers are parsed.
 */
class PlayerViewActivity$33$1 extends a_2<List<PlayerTransfer>> {
    final PlayerViewActivity$33 this$1;
    
    PlayerViewActivity$33$1(final PlayerViewActivity$33 this$1) {
        this.this$1 = this$1;
    }
}
