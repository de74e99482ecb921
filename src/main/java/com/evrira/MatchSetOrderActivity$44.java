package com.evrira;

import android.view.View;

class MatchSetOrderActivity$44 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$44(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    /**
     * Help popup for the batting-first target, anchored at the tapped view.
     */
    public void onClick(View v) {
        this.this$0.showSetLineupHelpPopup(v, "Your batsmen will try to score around this if they bat first.");
    }
}
