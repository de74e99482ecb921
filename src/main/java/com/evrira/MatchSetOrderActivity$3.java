/*
 * Gson TypeToken that captures List<Player>, so a JSON array can be parsed into a typed player
 * list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

class MatchSetOrderActivity$3 extends TypeToken<List<Player>> {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$3(MatchSetOrderActivity activity) {
        this.activity = activity;
    }
}
