/*
 * Click listener with the same single action as TeamTrainingActivity$19: it dismisses the
 * select-players popup through the activity.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$20 implements View.OnClickListener {
    final TeamTrainingActivity activity;

    TeamTrainingActivity$20 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.dismissSelectPlayersPopup();
    }
}
