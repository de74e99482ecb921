/*
 * Listener for one aggression seek bar: each progress change updates the label in its wrapper and
 * stores the value in the activity's aggression_values.
 */
package com.evrira;

import android.widget.LinearLayout;
import android.widget.SeekBar;

class MatchSetOrderActivity$48 implements SeekBar.OnSeekBarChangeListener {

    final LinearLayout aggression_order_wrapper;

    final int finalI;

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$48(MatchSetOrderActivity matchsetorderactivity, LinearLayout linearlayout, int i) {
        this.activity = matchsetorderactivity;
        aggression_order_wrapper = linearlayout;
        finalI = i;
    }

    public void onStartTrackingTouch(SeekBar arg0) {
    }

    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
        this.activity.setAggressionText(aggression_order_wrapper, progress);
        if (!this.activity.can_choose_secondary_aggression_value) {
            // The slot is finalI - 1. With only three levels allowed, progress is shifted by one,
            // so progress 0 is stored as 1; five-level managers store progress unchanged.
            this.activity.aggression_values.set(finalI - 1, progress + 1);
        } else {
            this.activity.aggression_values.set(finalI - 1, progress);
        }
    }

    public void onStopTrackingTouch(SeekBar arg0) {
    }
}
