package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the eligible-players reply for the chosen training type.
 */
class TeamTrainingActivity$41$1 implements Callback<JsonObject> {
    final /* synthetic */ TeamTrainingActivity$41 this$1;

    TeamTrainingActivity$41$1(TeamTrainingActivity$41 this$1) {
        this.this$1 = this$1;
    }

    public void success(JsonObject response, Response response2) {
        // The reply is always passed to processServerResponse before the status is checked.
        this.this$1.this$0.processServerResponse(response, Boolean.valueOf(true), null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            // The whole players list is replaced with the parsed "players" array, then the
            // selection popup opens.
            this.this$1.this$0.players = (List) new Gson().fromJson(response.get("players"), new TeamTrainingActivity$41$1$1(this).getType());
            this.this$1.this$0.showSelectPlayersPopup(this.this$1.this$0.players);
        }
    }

    /**
     * On failure the popup never opens. A long toast is shown and the loading dialog is closed.
     */
    public void failure(RetrofitError error) {
        Toast.makeText(this.this$1.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        this.this$1.this$0.dismissLoadingDialog();
    }
}
