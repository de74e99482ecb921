/*
 * Click listener whose only action is to close the tag suggestion box by calling the activity's
 * dismissTagSuggestionBox.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$55 implements View.OnClickListener {
    final MatchViewActivity activity;

    MatchViewActivity$55( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        this.activity.dismissTagSuggestionBox();
    }
}
