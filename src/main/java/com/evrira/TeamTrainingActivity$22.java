/*
 * Spinner listener for one player's batting option in a match slot. It records the chosen option's
 * id in that slot's player-to-skill map on the activity.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

import com.evrira.models.IdValuePair;

import java.util.List;

class TeamTrainingActivity$22 implements AdapterView.OnItemSelectedListener {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    final int player_id;
    final List batting_options;

    TeamTrainingActivity$22 (final TeamTrainingActivity activity, final String weekly_match_type, final int player_id, final List batting_options) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
        this.player_id = player_id;
        this.batting_options = batting_options;

        this.is_first_time = true;
    }

    boolean is_first_time;
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
        // The first selection callback is skipped, because Android fires onItemSelected for the
        // spinner's initial item; only later changes are stored.
        if(!this.is_first_time){
            if (weekly_match_type.contains("match_1")) {
                // The key embeds the player id: player 42 in match_1 gives
                // match_1_player_training_type_data[42], and a later pick for the same player
                // overwrites that entry.
                activity.match_1_selected_player_and_skill_map.put("match_1_player_training_type_data[" + player_id + "]", ((IdValuePair)batting_options.get(position)).id);
            } else {
                activity.match_2_selected_player_and_skill_map.put("match_2_player_training_type_data[" + player_id + "]", ((IdValuePair)batting_options.get(position)).id);
            }
        } else {
            this.is_first_time = false;
        }
    }

    public void onNothingSelected (AdapterView<?> spinner) {
        // Do nothing
    }
}
