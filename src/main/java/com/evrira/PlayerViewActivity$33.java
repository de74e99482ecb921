/*
 * Handles the server reply to a transfer-history request. Failures show a generic toast. Successes
 * pass through the activity's shared response processing and, when the status is SUCCESS, fill the
 * transfer list and the time-machine seconds before the history is rendered.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$33 implements Callback<JsonObject> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$33(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        this.activity.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.player_transfers = (List)new Gson().fromJson(json.get("transfers"), new PlayerViewActivity$33$1(this).getType());
            // Both fields are assigned before renderPlayerTransferHistory runs.
            this.activity.time_left_for_time_machine = json.get("time_left_for_time_machine").getAsInt();
            this.activity.renderPlayerTransferHistory();
        }
    }
}
