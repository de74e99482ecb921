/*
 * Retrofit callback that loads the players for one match slot of the scheduler. On a SUCCESS
 * status it stores the parsed players on the activity and opens the player-selection popup with
 * that slot's selected-id list. On failure it shows a toast and dismisses the loading dialog.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$17 implements Callback<JsonObject> {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$17 (final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    public void success (JsonObject root, Response response) {
        activity.processServerResponse(root, true, null);

        if(root.get("status").getAsString().equals("SUCCESS")) {
            // The activity's players field is replaced on each successful load, not merged with
            // the earlier list.
            activity.players = new Gson().fromJson(
                    root.get("players"),
                    new TeamTrainingActivity$17$1(this).getType()
            );
            // Any weekly match type containing match_1 gets match_1_selected_player_ids; every
            // other value gets match_2_selected_player_ids.
            if (weekly_match_type.contains("match_1")) {
                activity.showSelectPlayersPopupForScheduler(activity.players, activity.match_1_selected_player_ids, weekly_match_type);
            } else {
                activity.showSelectPlayersPopupForScheduler(activity.players, activity.match_2_selected_player_ids, weekly_match_type);
            }
        }
    }

    public void failure (RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

        activity.dismissLoadingDialog();
    }
}
