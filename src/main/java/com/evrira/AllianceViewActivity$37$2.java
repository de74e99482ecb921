/*
 * TypeToken that captures List<AllianceSeries> for Gson. The $37 callback uses it for the
 * more_series_list array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceSeries;

import java.util.List;

class AllianceViewActivity$37$2 extends TypeToken<List<AllianceSeries>> {
    final AllianceViewActivity$37 callback;

    AllianceViewActivity$37$2(AllianceViewActivity$37 callback) {
        this.callback = callback;
    }
}
