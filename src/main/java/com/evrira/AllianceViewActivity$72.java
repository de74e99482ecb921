package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.CreditsLog;

import java.util.List;

/**
 * Captures List<CreditsLog> as this type's generic argument.
 */
class AllianceViewActivity$72 extends a_2<List<CreditsLog>> {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$72(final AllianceViewActivity activity) {
        this.activity = activity;
    }
}
