/*
 * Aggression help icon handler; the popup names 5 levels when
 * can_choose_secondary_aggression_value is true and 3 levels when it is false.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$47 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$47(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View v) {
        if (this.activity.can_choose_secondary_aggression_value) {
            this.activity.showSetLineupHelpPopup(v, "Aggression meter applies for batting first only. Exemplary and above managers have 5 levels of aggression to choose from.");
        } else {
            this.activity.showSetLineupHelpPopup(v, "Aggression meter applies for batting first only. Exemplary and above managers have 3 levels of aggression to choose from.");
        }
    }
}
