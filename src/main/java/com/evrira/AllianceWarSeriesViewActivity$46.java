package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$46 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$46(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Tapping this view only closes the tag suggestion box. Tags already added stay.
     */
    public void onClick(View v) {
        this.this$0.dismissTagSuggestionBox();
    }
}
