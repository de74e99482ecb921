/*
 * Click listener for one series row. It opens participation by passing the series' version and
 * series_id, in that order, to gotoAllianceParticipation.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceSeries;

class AllianceViewActivity$39 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AllianceSeries series;

    AllianceViewActivity$39(AllianceViewActivity activity, AllianceSeries allianceSeries) {
        this.activity = activity;
        this.series = allianceSeries;
    }

    public void onClick(View v) {
        this.activity.gotoAllianceParticipation(this.series.version, this.series.series_id);
    }
}
