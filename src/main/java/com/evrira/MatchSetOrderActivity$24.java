package com.evrira;

import android.view.View;

class MatchSetOrderActivity$24 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$24(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Same fixed help text as the other star info buttons.
     */
    public void onClick(View v) {
        this.this$0.showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
    }
}
