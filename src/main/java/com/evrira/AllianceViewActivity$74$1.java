package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceRatingLog;

import java.util.List;

/**
 * Gson type token for List<AllianceRatingLog>, used to parse rating_logs in
 * AllianceViewActivity$74.
 */
class AllianceViewActivity$74$1 extends TypeToken<List<AllianceRatingLog>> {
    final AllianceViewActivity$74 parent;
    
    AllianceViewActivity$74$1(final AllianceViewActivity$74 parent) {
        this.parent = parent;
    }
}
