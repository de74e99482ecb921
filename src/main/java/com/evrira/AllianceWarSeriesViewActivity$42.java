/*
 * Holds a ScrollView and moves it to its end when run. Packaging this as a Runnable lets the
 * scroll be queued instead of made at once.
 */
package com.evrira;

import android.view.View;
import android.widget.ScrollView;

class AllianceWarSeriesViewActivity$42 implements Runnable {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ ScrollView scrollview;

    AllianceWarSeriesViewActivity$42(AllianceWarSeriesViewActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollview = scrollView;
    }

    /**
     * run() scrolls to the bottom of the view.
     */
    public void run() {
        this.scrollview.fullScroll(View.FOCUS_DOWN);
    }
}
