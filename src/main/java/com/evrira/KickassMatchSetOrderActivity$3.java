package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * The List<Player> argument stays in this subclass's generic superclass, where it can be read at
 * runtime.
 */
class KickassMatchSetOrderActivity$3 extends a_2<List<Player>> {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$3(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }
}
