/*
 * Shows a fixed help text about star ratings in a popup anchored to whichever view was tapped.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$23 implements View.OnClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$23(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
    }
}
