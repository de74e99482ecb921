/*
 * Click listener for a series row's opponent. A tap passes the series' opponent_alliance_id to the
 * activity's gotoAlliance.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceSeries;

class AllianceViewActivity$40 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AllianceSeries series;

    AllianceViewActivity$40(AllianceViewActivity activity, AllianceSeries allianceSeries) {
        this.activity = activity;
        this.series = allianceSeries;
    }

    public void onClick(View v) {
        this.activity.gotoAlliance(this.series.opponent_alliance_id);
    }
}
