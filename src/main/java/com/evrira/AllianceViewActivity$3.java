/*
 * TypeToken subclass that lets Gson recover the generic type List<IdValuePair> at runtime when
 * deserialising JSON arrays.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.IdValuePair;

import java.util.List;

class AllianceViewActivity$3 extends TypeToken<List<IdValuePair>> {
    final AllianceViewActivity activity;

    AllianceViewActivity$3(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
