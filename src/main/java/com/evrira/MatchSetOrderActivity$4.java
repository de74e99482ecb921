/*
 * Gson type token that captures the generic type List<DefaultMatchOrderType>, so a JSON array can
 * be parsed into that list despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.DefaultMatchOrderType;

import java.util.List;

class MatchSetOrderActivity$4 extends TypeToken<List<DefaultMatchOrderType>> {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$4(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }
}
