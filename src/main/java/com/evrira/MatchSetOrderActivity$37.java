package com.evrira;

import android.view.View;

class MatchSetOrderActivity$37 implements View.OnClickListener {

    /**
     * Over number fixed when the listener is made, so each over view reports its own number.
     */
    final int current_over_number_copy;

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$37(MatchSetOrderActivity matchsetorderactivity, int i) {
        this.this$0 = matchsetorderactivity;
        current_over_number_copy = i;
    }

    public void onClick(View v) {
        this$0.handleBowlingOrderOverClickEvent(current_over_number_copy);
    }
}
