/*
 * Opens the page of the activity's current team, reading the team id when the click happens.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$5 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$5(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoTeam(this.activity.team.id);
    }
}
