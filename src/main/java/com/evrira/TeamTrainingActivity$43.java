/*
 * Click handler that closes the select-players popup through the activity's
 * dismissSelectPlayersPopup.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$43 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$43(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissSelectPlayersPopup();
    }
}
