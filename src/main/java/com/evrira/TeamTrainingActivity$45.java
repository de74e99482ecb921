package com.evrira;

import android.view.View;
import android.widget.Toast;

/**
 * Confirms the player selection.
 */
class TeamTrainingActivity$45 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$45(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        // An empty selection is rejected and the popup stays open.
        if (this.this$0.selected_player_ids.size() <= 0) {
            Toast.makeText(this.this$0.getApplicationContext(), "No players selected", Toast.LENGTH_SHORT).show();
            return;
        }
        // Picking fewer than the cap is allowed, but it warns that players can't be added after
        // training starts.
        if (this.this$0.selected_player_ids.size() < this.this$0.current_training_type.max_players_allowed) {
            Toast.makeText(this.this$0.getApplicationContext(), "Note: You can't add players once you start training", Toast.LENGTH_SHORT).show();
        }
        // Details are rendered before the popup closes.
        this.this$0.renderSelectedPlayersDetails();
        this.this$0.dismissSelectPlayersPopup();
    }
}
