package com.evrira;

import android.view.View;

class MatchSetOrderActivity$23 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$23(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * The help text is fixed and does not depend on any player.
     */
    public void onClick(View v) {
        this.this$0.showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
    }
}
