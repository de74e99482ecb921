/*
 * Handles a server reply by passing it to the shared processing with no error view. When the
 * status is SUCCESS, the activity finishes and player_view_helper reopens the same player by id.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$58 implements Callback<JsonObject> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$58(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        // Runs for every successful HTTP reply, before the status decides whether to reopen.
        this.activity.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.finish();
            this.activity.player_view_helper.gotoPlayer(this.activity.player.id);
        }
    }
}
