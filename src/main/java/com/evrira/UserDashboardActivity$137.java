package com.evrira;

import android.widget.ScrollView;

class UserDashboardActivity$137 implements Runnable {

    final UserDashboardActivity activity;
    final ScrollView scrollview;

    UserDashboardActivity$137(UserDashboardActivity activity, ScrollView scrollview1) {
        this.activity = activity;
        this.scrollview = scrollview1;
    }

    /**
     * 130 is View.FOCUS_DOWN, so this jumps to the bottom of the captured scroll view.
     */
    public void run() {
        this.scrollview.fullScroll(130);
    }
}
