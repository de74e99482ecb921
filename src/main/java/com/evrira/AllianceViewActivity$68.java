package com.evrira;

import android.view.View;

/**
 * Closes the tag suggestion box on click through the activity's dismissTagSuggestionBox, with no
 * other effect.
 */
class AllianceViewActivity$68 implements View.OnClickListener {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$68(final AllianceViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.dismissTagSuggestionBox();
    }
}
