/*
 * Click listener that closes the tag suggestion box and does nothing else; the clicked view goes
 * unused.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$46 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$46(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissTagSuggestionBox();
    }
}
