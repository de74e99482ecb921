/*
 * Gson type token subclass that captures List of Player for parsing the players array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

class PlayersTypeToken extends TypeToken<List<Player>> {
    PlayersCallback outer;
    PlayersTypeToken(PlayersCallback outer) {
        this.outer = outer;
    }
}
