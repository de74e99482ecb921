package com.evrira;

import android.view.View;

/**
 * Click listener that hands off to the activity's confirmAndDisbandAlliance and does nothing else
 * itself.
 */
class AllianceViewActivity$9 implements View.OnClickListener {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$9(final AllianceViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.confirmAndDisbandAlliance();
    }
}
