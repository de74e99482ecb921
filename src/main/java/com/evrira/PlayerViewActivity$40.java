/*
 * Handles the server reply to a training-log request. Failures show a generic toast. Successes are
 * first passed to the activity's shared response processing; when the status is SUCCESS, the logs
 * array is parsed into the activity's training list, which is then rendered.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$40 implements Callback<JsonObject> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$40(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        // Called for every successful HTTP reply, including ones whose status is not SUCCESS.
        this.activity.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.player_training_logs = (List)new Gson().fromJson(json.get("logs"), new PlayerViewActivity$40$1(this).getType());
            this.activity.renderPlayerTrainingHistory();
        }
    }
}
