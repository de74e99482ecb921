package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.CreditsLog;

import java.util.List;

/**
 * Gson type token that keeps the List<CreditsLog> element type at runtime so a JSON array can be
 * parsed into that list.
 */
class AllianceViewActivity$72 extends TypeToken<List<CreditsLog>> {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$72(final AllianceViewActivity activity) {
        this.activity = activity;
    }
}
