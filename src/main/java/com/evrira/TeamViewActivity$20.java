/*
 * Click listener whose only action is to open the team social popup through showTeamSocialPopup.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$20 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$20(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTeamSocialPopup();
    }
}
