/*
 * Click listener bound to one sent challenge request and its row. A click asks the activity to
 * withdraw that request by its id, and passes the row along with it.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

import com.evrira.models.Challenge;

class TeamViewActivity$102 implements View.OnClickListener {
    final TeamViewActivity activity;
    final Challenge challenge_request;
    final LinearLayout row;

    TeamViewActivity$102(TeamViewActivity activity, Challenge challenge_request, LinearLayout row) {
        this.activity = activity;
        this.challenge_request = challenge_request;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        this.activity.withdrawChallengeRequest(this.challenge_request.id, this.row);
    }
}
