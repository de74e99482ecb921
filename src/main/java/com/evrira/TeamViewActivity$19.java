/*
 * Click listener that opens the viewed team's league by passing its name, not its id, to
 * gotoLeague.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$19 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$19(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.gotoLeague(this.activity.team.league.name);
    }
}
