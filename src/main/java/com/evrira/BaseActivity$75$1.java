package com.evrira;

import android.view.View;

import com.greedygame.android.adhead.FloatAdLayout;

class BaseActivity$75$1 implements View.OnClickListener {
    final BaseActivity$75 this$1;

    BaseActivity$75$1(BaseActivity$75 listener) {
        this$1 = listener;
    }

    public void onClick(View parent_view) {
        // Uses a fixed ad unit id, unlike BaseActivity$76$1, which uses the one passed in.
        new FloatAdLayout(this$1.this$0).showEngagementWindow("float-1262");
    }
}
