/*
 * Confirm handler for the player selection popup. With no players selected it only shows a toast
 * and leaves the popup open. Otherwise it renders the chosen players' details on the main screen
 * and closes the popup.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class TeamTrainingActivity$45 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$45(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.selected_player_ids.size() <= 0) {
            Toast.makeText(this.activity.getApplicationContext(), "No players selected", Toast.LENGTH_SHORT).show();
            return;
        }
        // Choosing fewer than the allowed maximum still goes ahead, but a toast first warns that
        // players can't be added after training starts.
        if (this.activity.selected_player_ids.size() < this.activity.current_training_type.max_players_allowed) {
            Toast.makeText(this.activity.getApplicationContext(), "Note: You can't add players once you start training", Toast.LENGTH_SHORT).show();
        }
        this.activity.renderSelectedPlayersDetails();
        this.activity.dismissSelectPlayersPopup();
    }
}
