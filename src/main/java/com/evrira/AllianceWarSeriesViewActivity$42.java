package com.evrira;

import android.widget.ScrollView;

class AllianceWarSeriesViewActivity$42 implements Runnable {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;
    final /* synthetic */ ScrollView val$scrollview;

    AllianceWarSeriesViewActivity$42(AllianceWarSeriesViewActivity this$0, ScrollView scrollView) {
        this.this$0 = this$0;
        this.val$scrollview = scrollView;
    }

    /**
     * 130 is View.FOCUS_DOWN, so run() scrolls to the bottom of the view.
     */
    public void run() {
        this.val$scrollview.fullScroll(130);
    }
}
