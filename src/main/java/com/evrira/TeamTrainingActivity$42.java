package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.Player;

/**
 * Click handler for one player row in the selection popup. It toggles the player's id in the
 * shared selected_player_ids list, with the list capped at the training type's
 * max_players_allowed. It then redraws the row and the selected-count label.
 */
class TeamTrainingActivity$42 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ Player player;
    final /* synthetic */ View player_name_view;

    TeamTrainingActivity$42(TeamTrainingActivity activity, Player player, View view) {
        this.activity = activity;
        this.player = player;
        this.player_name_view = view;
    }

    public void onClick(View v) {
        // A player already in the list takes the remove branch; every other player takes the add
        // branch.
        if (this.activity.selected_player_ids.size() <= 0 || !this.activity.selected_player_ids.contains(Integer.valueOf(this.player.id))) {
            // The cap is checked before adding. With a limit of 3 and 3 ids already selected, a
            // fourth tap only shows the toast.
            if (this.activity.selected_player_ids.size() < this.activity.current_training_type.max_players_allowed) {
                this.activity.selected_player_ids.add(Integer.valueOf(this.player.id));
                this.activity.renderPlayerName(this.player_name_view, this.player, true);
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "You are allowed to select only " + this.activity.current_training_type.max_players_allowed + " for this training type", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Integer.valueOf makes remove(Object) drop the id itself rather than treat the number
            // as a list index.
            this.activity.selected_player_ids.remove(Integer.valueOf(this.player.id));
            this.activity.renderPlayerName(this.player_name_view, this.player, true);
        }
        ((TextView) this.activity.select_players_popup.findViewById(R.id.training_selected_players_count)).setText(this.activity.selected_player_ids.size() + "");
    }
}
