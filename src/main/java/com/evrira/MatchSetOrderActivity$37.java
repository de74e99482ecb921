/*
 * Click handler for one over cell; it keeps the over number given at construction and forwards it
 * to the activity's handleBowlingOrderOverClickEvent.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$37 implements View.OnClickListener {

    final int current_over_number_copy;

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$37(MatchSetOrderActivity matchsetorderactivity, int i) {
        this.activity = matchsetorderactivity;
        current_over_number_copy = i;
    }

    public void onClick(View v) {
        activity.handleBowlingOrderOverClickEvent(current_over_number_copy);
    }
}
