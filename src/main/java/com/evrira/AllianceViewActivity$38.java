package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

import com.evrira.models.AllianceSeries;

class AllianceViewActivity$38 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final LinearLayout alliance_series_list;
    final int[] count;

    AllianceViewActivity$38(AllianceViewActivity activity, LinearLayout linearLayout, int[] count) {
        this.activity = activity;
        this.alliance_series_list = linearLayout;
        this.count = count;
    }

    /**
     * Hiding the button means the extra series are added only once. The count
     * array is shared, so numbering continues. For example, count[0]=3 with two series gives
     * indices 3 and 4.
     */
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        for (AllianceSeries series : this.activity.more_series_list) {
            this.activity.renderSeries(this.alliance_series_list, series, false, this.count[0]);
            int[] counter = this.count;
            int current = counter[0];
            counter[0] = current + 1;
        }
    }
}
