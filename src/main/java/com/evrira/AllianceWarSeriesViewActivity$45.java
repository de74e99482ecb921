/*
 * Click listener that only closes the tag suggestion box and ignores the view that was clicked.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$45 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$45(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissTagSuggestionBox();
    }
}
