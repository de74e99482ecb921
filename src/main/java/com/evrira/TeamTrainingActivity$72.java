/*
 * Click handler that submits a time machine creation for the captured player while a
 * "Submitting..." dialog is shown.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class TeamTrainingActivity$72 implements View.OnClickListener
{
    /**
     * Player chosen when the popup was built; its id is sent to the server.
     */
    final Player player;
    final TeamTrainingActivity activity;

    TeamTrainingActivity$72(TeamTrainingActivity teamtrainingactivity, Player player1)
    {
        activity = teamtrainingactivity;
        player = player1;
    }

    public void onClick(View view)
    {
        activity.showLoadingDialog("Submitting...");
        // The result, including closing the dialog on failure, is handled in the nested callback.
        activity.application.getApiService().timeMachineCreate(player.id, new TeamTrainingActivity$72$1(this));
    }
}
