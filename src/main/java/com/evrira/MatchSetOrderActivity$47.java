package com.evrira;

import android.view.View;

class MatchSetOrderActivity$47 implements View.OnClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$47(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    public void onClick(View v) {
        // The two help texts differ only in the level count: 5 when secondary values may be
        // chosen, else 3.
        if (this.this$0.can_choose_secondary_aggression_value) {
            this.this$0.showSetLineupHelpPopup(v, "Aggression meter applies for batting first only. Exemplary and above managers have 5 levels of aggression to choose from.");
        } else {
            this.this$0.showSetLineupHelpPopup(v, "Aggression meter applies for batting first only. Exemplary and above managers have 3 levels of aggression to choose from.");
        }
    }
}
