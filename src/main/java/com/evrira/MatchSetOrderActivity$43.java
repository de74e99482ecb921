package com.evrira;

import android.view.View;

class MatchSetOrderActivity$43 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$43(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        // Saves the whole lineup as it is currently set.
        this.this$0.saveOrder();
    }
}
