/*
 * Loads the players for a donation request, then opens the donation dialog for that request and
 * row.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayersCallback implements Callback<JsonObject> {
    AllianceViewActivity activity;
    int request_id;
    View player_donation_row;
    PlayersCallback(AllianceViewActivity activity, int request_id, View player_donation_row) {
        this.activity = activity;
        this.request_id = request_id;
        this.player_donation_row = player_donation_row;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        activity.processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            // Gson parses the players array using PlayersTypeToken's generic type, and the raw
            // List cast assigns the result to the activity's players field. This happens before
            // initiateDialog is called.
            activity.players = (List) new Gson().fromJson(jsonObject.get("players"), new PlayersTypeToken(PlayersCallback.this).getType());
            activity.initiateDialog(request_id, player_donation_row);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        // Failure shows only a toast, and no dialog opens.
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
