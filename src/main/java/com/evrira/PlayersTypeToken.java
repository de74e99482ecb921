package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * Typed with List<Player>; the constructor only keeps the enclosing callback.
 */
class PlayersTypeToken extends a_2<List<Player>> {
    PlayersCallback outer;
    PlayersTypeToken(PlayersCallback outer) {
        this.outer = outer;
    }
}
