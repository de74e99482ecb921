/*
 * Gson type token for a List of AllianceDonationPendingRequest, subclassed so that getType keeps
 * the full generic element type.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceDonationPendingRequest;

import java.util.List;

class DonationRequestsTypeToken extends TypeToken<List<AllianceDonationPendingRequest>> {
    AllianceViewActivity activity;
    DonationRequestsTypeToken(AllianceViewActivity activity) {
        this.activity = activity;
    }
}
