package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$45 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$45(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Tapping this view only closes the tag suggestion box. Nothing else is reset.
     */
    public void onClick(View v) {
        this.this$0.dismissTagSuggestionBox();
    }
}
