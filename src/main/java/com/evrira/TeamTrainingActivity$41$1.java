/*
 * Callback for the eligible-players request. The reply first goes through the activity's common
 * processing. On SUCCESS, Gson parses the players array into activity.players and the selection
 * popup shows them. A network failure shows a generic toast and closes the loading dialog.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$41$1 implements Callback<JsonObject> {
    final /* synthetic */ TeamTrainingActivity$41 parent;

    TeamTrainingActivity$41$1(TeamTrainingActivity$41 parent) {
        this.parent = parent;
    }

    public void success(JsonObject response, Response response2) {
        this.parent.activity.processServerResponse(response, Boolean.valueOf(true), null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            // The TypeToken subclass keeps the element type Player, which would otherwise be lost
            // to generic type erasure.
            this.parent.activity.players = (List) new Gson().fromJson(response.get("players"), new TeamTrainingActivity$41$1$1(this).getType());
            this.parent.activity.showSelectPlayersPopup(this.parent.activity.players);
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        this.parent.activity.dismissLoadingDialog();
    }
}
