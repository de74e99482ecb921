/*
 * Click listener bound to one alliance member. A tap passes that member's user.team_id, captured
 * when the listener was built, to the activity's gotoTeam.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceUser;

class AllianceViewActivity$41 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AllianceUser member;

    AllianceViewActivity$41(AllianceViewActivity activity, AllianceUser allianceUser) {
        this.activity = activity;
        this.member = allianceUser;
    }

    public void onClick(View v) {
        this.activity.gotoTeam(this.member.user.team_id);
    }
}
