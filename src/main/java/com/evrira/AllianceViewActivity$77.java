package com.evrira;

import android.view.View;

import com.evrira.models.AllianceRatingLog;

/**
 * Click listener on a rating log entry that opens the match behind that entry by passing
 * ratingLog.match_id to the activity's gotoMatch.
 */
class AllianceViewActivity$77 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AllianceRatingLog ratingLog;
    
    AllianceViewActivity$77(final AllianceViewActivity activity, final AllianceRatingLog ratingLog) {
        this.activity = activity;
        this.ratingLog = ratingLog;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.gotoMatch(this.ratingLog.match_id);
    }
}
