package com.evrira;

import android.widget.ScrollView;

class UserDashboardActivity$137 implements Runnable {

    final UserDashboardActivity this$0;
    final ScrollView val$scrollview;

    UserDashboardActivity$137(UserDashboardActivity activity, ScrollView scrollview1) {
        this.this$0 = activity;
        this.val$scrollview = scrollview1;
    }

    /**
     * 130 is View.FOCUS_DOWN, so this jumps to the bottom of the captured scroll view.
     */
    public void run() {
        this.val$scrollview.fullScroll(130);
    }
}
