package com.evrira;

import android.view.View;

/**
 * Click listener that only closes the tag suggestion box by calling the activity's
 * dismissTagSuggestionBox.
 */
class AllianceViewActivity$66 implements View.OnClickListener {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$66(final AllianceViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.dismissTagSuggestionBox();
    }
}
