/*
 * Click listener that closes the scheduler's select-players popup through the activity and does
 * nothing else.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$19 implements View.OnClickListener {
    final TeamTrainingActivity activity;

    TeamTrainingActivity$19 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissSelectPlayersPopup();
    }
}
