/*
 * Toggle for choosing aggression levels: the first time it is switched on, the aggression options
 * are built; after that, checking or unchecking only shows or hides the aggression level selector.
 */
package com.evrira;

import android.view.View;
import android.widget.CompoundButton;

class MatchSetOrderActivity$46 implements CompoundButton.OnCheckedChangeListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$46(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // first_time_aggression is cleared only after rendering, so the options are built once,
        // and only on a check, never on an uncheck.
        if (this.activity.first_time_aggression && isChecked) {
            this.activity.renderAggressionOrderOptions(this.activity.first_time_aggression);
            this.activity.first_time_aggression = false;
        } else
        if (isChecked) {
            this.activity.set_tactics_layout.findViewById(R.id.aggression_level_selector).setVisibility(View.VISIBLE);
        } else {
            this.activity.set_tactics_layout.findViewById(R.id.aggression_level_selector).setVisibility(View.GONE);
        }
    }
}
