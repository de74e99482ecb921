/*
 * Back action on the tactics step: hides the tactics layout and shows the bowling-order layout
 * again, without changing any chosen values.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$41 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$41(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        this.activity.set_tactics_layout.setVisibility(View.GONE);
        this.activity.set_bowling_order_layout.setVisibility(View.VISIBLE);
    }
}
