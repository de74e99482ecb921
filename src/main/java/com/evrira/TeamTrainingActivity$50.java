/*
 * Click handler that opens the lineup help popup, anchored to the tapped view, with the shared
 * hint text about stars.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$50 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$50(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
    }
}
