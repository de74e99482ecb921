/*
 * Runnable that, when run, scrolls the given ScrollView fully to the bottom so the lowest content
 * comes into view.
 */
package com.evrira;

import android.view.View;
import android.widget.ScrollView;

class TeamViewActivity$86 implements Runnable {

    TeamViewActivity$86(TeamViewActivity myactivity, ScrollView myscrollView) {
        activity = myactivity;
        scrollView = myscrollView;
    }

    public void run() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    final TeamViewActivity activity;
    private final ScrollView scrollView;
}
