/*
 * Retrofit callback that passes a successful JSON reply to the activity's handleData. On a network
 * or HTTP failure it only shows a long generic toast and leaves the screen as it was.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$1 implements Callback<JsonObject> {

    final TeamViewActivity activity;

    TeamViewActivity$1(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonObject result, Response response) {
        this.activity.handleData(result);
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
