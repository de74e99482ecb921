package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$44 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$44(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Tapping this view only closes the tag suggestion box. No other state changes.
     */
    public void onClick(View v) {
        this.this$0.dismissTagSuggestionBox();
    }
}
