/*
 * Back action on the bowling-order step that only swaps which of the two layouts is visible,
 * without touching any selection made so far.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$38 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$38(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        // This returns from the bowling step to batting.
        this.activity.set_batting_order_layout.setVisibility(View.VISIBLE);
        this.activity.set_bowling_order_layout.setVisibility(View.GONE);
    }
}
