package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.DefaultMatchOrderType;

import java.util.List;

/**
 * Carries the generic type List<DefaultMatchOrderType>; it has no body of its own.
 */
class MatchSetOrderActivity$5 extends TypeToken<List<DefaultMatchOrderType>> {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$5(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }
}
