package com.evrira;

import android.view.View;

class MatchSetOrderActivity$8 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$8(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    /**
     * Closes the screen without saving any lineup changes.
     */
    public void onClick(View arg0) {
        this.this$0.finish();
    }
}
