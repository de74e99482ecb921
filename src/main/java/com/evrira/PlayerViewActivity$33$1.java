/*
 * Captures the generic type List<PlayerTransfer> so Gson can deserialize the transfers array into
 * a typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerTransfer;

import java.util.List;

class PlayerViewActivity$33$1 extends TypeToken<List<PlayerTransfer>> {
    final PlayerViewActivity$33 parent;
    
    PlayerViewActivity$33$1(final PlayerViewActivity$33 parent) {
        this.parent = parent;
    }
}
