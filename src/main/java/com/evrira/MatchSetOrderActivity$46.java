package com.evrira;

import android.view.View;
import android.widget.CompoundButton;

class MatchSetOrderActivity$46 implements CompoundButton.OnCheckedChangeListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$46(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first check renders the aggression options once and clears the flag. Later toggles
        // only show or hide the selector.
        if (this.this$0.first_time_aggression && isChecked) {
            this.this$0.renderAggressionOrderOptions(this.this$0.first_time_aggression);
            this.this$0.first_time_aggression = false;
        } else
        if (isChecked) {
            // 0 is View.VISIBLE; 8 below is View.GONE.
            this.this$0.set_tactics_layout.findViewById(R.id.aggression_level_selector).setVisibility(View.VISIBLE);
        } else {
            this.this$0.set_tactics_layout.findViewById(R.id.aggression_level_selector).setVisibility(View.GONE);
        }
    }
}
