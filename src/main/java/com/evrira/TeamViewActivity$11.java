/*
 * Click listener that opens the alliance of the viewed team's user by passing that user's
 * alliance_id to gotoAlliance.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$11 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$11(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.gotoAlliance(this.activity.team.user.alliance_id);
    }
}
