/*
 * Help icon handler that shows a popup at the tapped view saying this lineup becomes the standard
 * one for matches that have no lineup set.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$45 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$45(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View v) {
        this.activity.showSetLineupHelpPopup(v, "This lineup will be used as a standard lineup for all matches which do not have a lineup set");
    }
}
