package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.AllianceSeries;

import java.util.List;

/**
 * Carries the List<AllianceSeries> type used to decode series_played_details in
 * AllianceViewActivity$37.
 */
class AllianceViewActivity$37$1 extends a_2<List<AllianceSeries>> {
    final AllianceViewActivity$37 callback;

    AllianceViewActivity$37$1(AllianceViewActivity$37 callback) {
        this.callback = callback;
    }
}
