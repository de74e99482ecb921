/*
 * Receives the player statistics reply. On success the whole JSON goes to renderStatistics with no
 * status check here; on a Retrofit failure a generic long toast is shown.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$44 implements Callback<JsonObject> {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$44(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        this.activity.renderStatistics(json);
    }
}
