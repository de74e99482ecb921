package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.Player;

/**
 * Toggles one player in or out of the selection, capped by max_players_allowed.
 */
class TeamTrainingActivity$42 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ Player val$player;
    final /* synthetic */ View val$player_name_view;

    TeamTrainingActivity$42(TeamTrainingActivity this$0, Player player, View view) {
        this.this$0 = this$0;
        this.val$player = player;
        this.val$player_name_view = view;
    }

    public void onClick(View v) {
        // The player is added only when not already selected. An empty set short-circuits the
        // contains check.
        if (this.this$0.selected_player_ids.size() <= 0 || !this.this$0.selected_player_ids.contains(Integer.valueOf(this.val$player.id))) {
            // Example: with a cap of 3 and 3 already selected, a fourth tap only shows the toast.
            if (this.this$0.selected_player_ids.size() < this.this$0.current_training_type.max_players_allowed) {
                this.this$0.selected_player_ids.add(Integer.valueOf(this.val$player.id));
                this.this$0.renderPlayerName(this.val$player_name_view, this.val$player, true);
            } else {
                Toast.makeText(this.this$0.getApplicationContext(), "You are allowed to select only " + this.this$0.current_training_type.max_players_allowed + " for this training type", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Integer.valueOf makes this remove the value, not an index.
            this.this$0.selected_player_ids.remove(Integer.valueOf(this.val$player.id));
            this.this$0.renderPlayerName(this.val$player_name_view, this.val$player, true);
        }
        ((TextView) this.this$0.select_players_popup.findViewById(R.id.training_selected_players_count)).setText(this.this$0.selected_player_ids.size() + "");
    }
}
