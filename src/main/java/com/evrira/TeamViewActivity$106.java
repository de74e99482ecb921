/*
 * Retrofit callback that passes a successful reply to handleChallengeRequestAcceptRejectData with
 * the flag true. A network or HTTP failure only shows a long generic toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$106 implements Callback<JsonObject> {

    final TeamViewActivity activity;

    TeamViewActivity$106(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonObject result, Response response) {
        this.activity.handleChallengeRequestAcceptRejectData(result, true);
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
