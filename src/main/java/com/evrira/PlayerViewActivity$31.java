/*
 * Handles the server reply to an achievements request. A failure shows a generic toast. A success
 * goes through the activity's shared response processing and, when the status is SUCCESS, the
 * achievements and the top batting and bowling performances are parsed into activity fields and
 * rendered.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.MatchPerformance;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$31 implements Callback<JsonObject> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$31(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        // Runs for every successful HTTP reply, before the status check, so replies with other
        // statuses still reach the activity.
        this.activity.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.achievements = (List)new Gson().fromJson(json.get("achievements"), new PlayerViewActivity$31$1(this).getType());
            this.activity.top_batting_performance = new Gson().fromJson(json.get("top_batting_performance"), MatchPerformance.class);
            this.activity.top_bowling_performance = new Gson().fromJson(json.get("top_bowling_performance"), MatchPerformance.class);
            // Rendering comes last so it can read all three fields assigned above.
            this.activity.renderPlayerAchievement();
        }
    }
}
