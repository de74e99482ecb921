/*
 * Click handler that closes the activity's time machine dialog.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$73 implements View.OnClickListener
{
    final TeamTrainingActivity activity;

    TeamTrainingActivity$73(TeamTrainingActivity teamtrainingactivity)
    {
        activity = teamtrainingactivity;
    }

    public void onClick(View view)
    {
        // Assumes time_machine_dialog has been created before this button can be clicked.
        activity.time_machine_dialog.dismiss();
    }
}
