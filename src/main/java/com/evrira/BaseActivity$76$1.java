package com.evrira;

import android.view.View;

import com.greedygame.android.adhead.FloatAdLayout;

class BaseActivity$76$1 implements View.OnClickListener {
    final BaseActivity$76 this$1;

    BaseActivity$76$1(BaseActivity$76 listener) {
        this$1 = listener;
    }

    public void onClick(View parent_view) {
        // Opens the engagement window for the ad unit id handed to BaseActivity$76.
        new FloatAdLayout(this$1.this$0).showEngagementWindow(this$1.val$ad_unit_id);
    }
}
