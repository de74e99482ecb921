package com.evrira;

import android.view.View;

import com.evrira.models.AllianceRatingLog;

/**
 * Click listener on a rating log entry that opens the team behind that entry by passing
 * ratingLog.team_id to the activity's gotoTeam.
 */
class AllianceViewActivity$76 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AllianceRatingLog ratingLog;
    
    AllianceViewActivity$76(final AllianceViewActivity activity, final AllianceRatingLog ratingLog) {
        this.activity = activity;
        this.ratingLog = ratingLog;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.gotoTeam(this.ratingLog.team_id);
    }
}
