/*
 * Click listener whose only job is to close the tag suggestion box; the clicked view is ignored.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$44 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$44(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissTagSuggestionBox();
    }
}
