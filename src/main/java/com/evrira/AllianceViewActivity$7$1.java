package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AlliancePendingRequest;

import java.util.List;

/**
 * Gson type token for List<AlliancePendingRequest>, used to parse the
 * pending_registration_requests array in AllianceViewActivity$7.
 */
class AllianceViewActivity$7$1 extends TypeToken<List<AlliancePendingRequest>> {
    final AllianceViewActivity$7 parent;
    
    AllianceViewActivity$7$1(final AllianceViewActivity$7 parent) {
        this.parent = parent;
    }
}
