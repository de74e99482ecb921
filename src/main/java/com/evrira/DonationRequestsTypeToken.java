package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.AllianceDonationPendingRequest;

import java.util.List;

/**
 * Typed with List<AllianceDonationPendingRequest>; the constructor only keeps the activity.
 */
class DonationRequestsTypeToken extends a_2<List<AllianceDonationPendingRequest>> {
    AllianceViewActivity activity;
    DonationRequestsTypeToken(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
