/*
 * Spinner listener that records the batting option chosen for one player in the activity's
 * selected_player_and_skill_map.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

import com.evrira.models.IdValuePair;
import com.evrira.models.Player;

import java.util.List;

class TeamTrainingActivity$46 implements AdapterView.OnItemSelectedListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ List batting_options;
    boolean is_first_time = true;
    final /* synthetic */ Player player;

    TeamTrainingActivity$46(TeamTrainingActivity activity, Player player, List list) {
        this.activity = activity;
        this.player = player;
        this.batting_options = list;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A spinner fires a first callback when it is first laid out. Skipping that call keeps the
        // default option from being stored as the user's choice.
        if (!this.is_first_time) {
            // The key is built from the player id, so id 7 gives "player_training_type_data[7]".
            // The value is the chosen option's id.
            this.activity.selected_player_and_skill_map.put("player_training_type_data[" + this.player.id + "]", ((IdValuePair) this.batting_options.get(position)).id);
        } else {
            this.is_first_time = false;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
