package com.evrira;

import android.view.View;

class MatchSetOrderActivity$45 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$45(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    /**
     * Help popup for saving this lineup as the default for matches without one.
     */
    public void onClick(View v) {
        this.this$0.showSetLineupHelpPopup(v, "This lineup will be used as a standard lineup for all matches which do not have a lineup set");
    }
}
