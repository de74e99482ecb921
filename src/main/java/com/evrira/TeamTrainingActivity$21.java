/*
 * Confirm handler for one match slot's player-selection popup. A non-empty selection renders the
 * chosen players' details for that slot and closes the popup. An empty one only shows a "No
 * players selected" toast and leaves the popup open.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.evrira.models.WeekMatchTrainingData;

import java.util.List;

class TeamTrainingActivity$21 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final List selected_player_ids;
    final WeekMatchTrainingData week_match_training_data;
    final String weekly_match_type;

    TeamTrainingActivity$21 (final TeamTrainingActivity activity, final List selected_player_ids, final WeekMatchTrainingData week_match_training_data, final String weekly_match_type) {
        this.activity = activity;
        this.selected_player_ids = selected_player_ids;
        this.week_match_training_data = week_match_training_data;
        this.weekly_match_type = weekly_match_type;
    }

    @Override
    public void onClick(View v) {
        if(selected_player_ids.size() > 0) {
            // Picking fewer players than allowed is accepted with a warning; for example, 2 of 3
            // shows the note before rendering, while reaching the maximum shows nothing.
            if(selected_player_ids.size() < week_match_training_data.current_training_type.max_players_allowed) {
                Toast.makeText(activity.getApplicationContext(), "Note: You can't add players once you start training", Toast.LENGTH_SHORT).show();
            }

            activity.renderSelectedPlayersDetailsForScheduler(weekly_match_type);

            activity.dismissSelectPlayersPopup();
        } else {
            Toast.makeText(activity.getApplicationContext(), "No players selected", Toast.LENGTH_SHORT).show();
        }
    }
}
