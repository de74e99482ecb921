package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$17 implements Callback<v> {
    final TeamTrainingActivity activity;
    final String weekly_match_type;
    TeamTrainingActivity$17 (final TeamTrainingActivity activity, final String weekly_match_type) {
        this.activity = activity;
        this.weekly_match_type = weekly_match_type;
    }

    /**
     * Fetches players for one match's picker; nothing opens unless the status is SUCCESS.
     */
    public void success (v root, Response response) {
        activity.processServerResponse(root, true, null);

        if(root.b("status").c().equals("SUCCESS")) {
            activity.players = new j().a(
                    root.b("players"),
                    new TeamTrainingActivity$17$1(this).getType()
            );
            // Any type containing match_1 uses match_1's selected ids; every other type falls to
            // match_2's list.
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
