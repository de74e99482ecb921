/*
 * Click handler for one player row in the scheduler's player popup. It toggles that player's id in
 * the captured selection list, changing that list in place, and re-renders the row. Adding is
 * capped by the current training type's max_players_allowed, and after each click the popup's
 * count label shows the list size.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.Player;
import com.evrira.models.WeekMatchTrainingData;

import java.util.List;

class TeamTrainingActivity$18 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final List selected_player_ids;
    final Player player;
    final View player_name_view;
    final String weekly_match_type;
    final WeekMatchTrainingData week_match_training_data;

    TeamTrainingActivity$18 (final TeamTrainingActivity activity, final List selected_player_ids, final Player player, final View player_name_view, final String weekly_match_type, final WeekMatchTrainingData week_match_training_data) {
        this.activity = activity;
        this.selected_player_ids = selected_player_ids;
        this.player = player;
        this.player_name_view = player_name_view;
        this.weekly_match_type = weekly_match_type;
        this.week_match_training_data = week_match_training_data;
    }

    @Override
    public void onClick(View v) {
        if(selected_player_ids.size() > 0 && selected_player_ids.contains(player.id)) {
            // Integer.valueOf makes this remove the id as an object; passing the raw int would
            // call remove(int index) and drop whatever sits at that position.
            selected_player_ids.remove(Integer.valueOf(player.id));

            activity.renderPlayerNameForScheduler(player_name_view, player, true, weekly_match_type);
        } else {
            // With max_players_allowed of 3 and three ids already chosen, a fourth tap leaves the
            // list unchanged and shows the limit toast.
            if(selected_player_ids.size() < week_match_training_data.current_training_type.max_players_allowed) {
                selected_player_ids.add(player.id);
                activity.renderPlayerNameForScheduler(player_name_view, player, true, weekly_match_type);
            } else {
                Toast.makeText(activity.getApplicationContext(), "You are allowed to select only " + week_match_training_data.current_training_type.max_players_allowed + " for this training type", Toast.LENGTH_SHORT).show();
            }
        }

        ((TextView)activity.select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + selected_player_ids.size());
    }
}
