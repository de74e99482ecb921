/*
 * Handles a click by sending the captured searchAlliance's id to the activity's gotoAlliance; the
 * alliance is bound when the listener is built, not looked up at click time.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Alliance;

class AllianceViewActivity$63 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final Alliance searchAlliance;
    
    AllianceViewActivity$63(final AllianceViewActivity activity, final Alliance searchAlliance) {
        this.activity = activity;
        this.searchAlliance = searchAlliance;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.gotoAlliance(this.searchAlliance.id);
    }
}
