package com.evrira;

import android.widget.ScrollView;

class AllianceWarSeriesViewActivity$42 implements Runnable {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ ScrollView scrollview;

    AllianceWarSeriesViewActivity$42(AllianceWarSeriesViewActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollview = scrollView;
    }

    /**
     * 130 is View.FOCUS_DOWN, so run() scrolls to the bottom of the view.
     */
    public void run() {
        this.scrollview.fullScroll(130);
    }
}
