/*
 * Help icon handler that shows a popup at the tapped view explaining the score batsmen aim for
 * when batting first.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$44 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$44(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View v) {
        this.activity.showSetLineupHelpPopup(v, "Your batsmen will try to score around this if they bat first.");
    }
}
