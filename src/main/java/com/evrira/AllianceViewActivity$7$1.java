package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.AlliancePendingRequest;

import java.util.List;

/**
 * Created only so getType() can give the element type for pending_registration_requests.
 */
class AllianceViewActivity$7$1 extends a_2<List<AlliancePendingRequest>> {
    final AllianceViewActivity$7 parent;
    
    AllianceViewActivity$7$1(final AllianceViewActivity$7 parent) {
        this.parent = parent;
    }
}
