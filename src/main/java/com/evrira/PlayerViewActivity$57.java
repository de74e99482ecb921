/*
 * Handles the reply to an auto-bid request. The reply goes through the shared processing together
 * with the auto_bid_errors text view. On SUCCESS the activity closes and asks player_view_helper
 * to open the same player again.
 */
package com.evrira;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$57 implements Callback<JsonObject> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$57(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        this.activity.processServerResponse(json, false, (TextView)this.activity.findViewById(R.id.auto_bid_errors));
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // finish only schedules the close, so player.id can still be read on the next line.
            this.activity.finish();
            this.activity.player_view_helper.gotoPlayer(this.activity.player.id);
        }
    }
}
