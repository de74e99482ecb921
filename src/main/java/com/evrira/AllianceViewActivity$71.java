package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.UserCreditsData;

import java.util.List;

/**
 * Captures List<UserCreditsData> as this type's generic argument.
 */
class AllianceViewActivity$71 extends a_2<List<UserCreditsData>> {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$71(final AllianceViewActivity activity) {
        this.activity = activity;
    }
}
