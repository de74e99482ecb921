package com.evrira;

import android.view.View;
import android.widget.ScrollView;

class UserDashboardActivity$137 implements Runnable {

    final UserDashboardActivity activity;
    final ScrollView scrollview;

    UserDashboardActivity$137(UserDashboardActivity activity, ScrollView scrollview1) {
        this.activity = activity;
        this.scrollview = scrollview1;
    }

    /**
     * This jumps to the bottom of the captured scroll view.
     */
    public void run() {
        this.scrollview.fullScroll(View.FOCUS_DOWN);
    }
}
