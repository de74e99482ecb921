/*
 * Gson type token that captures List<Player>, a generic type a plain class literal cannot express,
 * so a JSON array can be read into player objects.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

class KickassMatchSetOrderActivity$3 extends TypeToken<List<Player>> {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$3(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }
}
