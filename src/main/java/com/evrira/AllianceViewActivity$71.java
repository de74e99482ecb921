package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.UserCreditsData;

import java.util.List;

/**
 * Gson type token that keeps the List<UserCreditsData> element type at runtime so a JSON array can
 * be parsed into that list.
 */
class AllianceViewActivity$71 extends TypeToken<List<UserCreditsData>> {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$71(final AllianceViewActivity activity) {
        this.activity = activity;
    }
}
