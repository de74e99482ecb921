/*
 * A click on a banner image opens a FloatAdLayout engagement window for the ad unit ID stored in
 * the BaseActivity$76 that created the listener.
 */
package com.evrira;

import android.view.View;

import com.greedygame.android.adhead.FloatAdLayout;

class BaseActivity$76$1 implements View.OnClickListener {
    final BaseActivity$76 parent;

    BaseActivity$76$1(BaseActivity$76 listener) {
        parent = listener;
    }

    public void onClick(View parent_view) {
        new FloatAdLayout(parent.activity).showEngagementWindow(parent.ad_unit_id);
    }
}
