/*
 * Same constant help popup, so every view this handler is attached to gives the same explanation.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$27 implements View.OnClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$27(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
    }
}
