package com.evrira;

import android.view.View;

class MatchSetOrderActivity$41 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$41(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        // Back from the tactics step: hides tactics and shows the bowling order again.
        this.this$0.set_tactics_layout.setVisibility(View.GONE);
        this.this$0.set_bowling_order_layout.setVisibility(View.VISIBLE);
    }
}
