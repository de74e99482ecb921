/*
 * Loads an alliance leaderboard into a container supplied by the caller, together with a loader
 * view that the callback hides afterwards.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeaderboardCallback implements Callback<JsonObject> {
    AllianceViewActivity activity;
    LinearLayout alliance_leaderboard_container;
    View loader;
    LeaderboardCallback(AllianceViewActivity activity, LinearLayout alliance_leaderboard_container, View loader) {
        this.activity = activity;
        this.alliance_leaderboard_container = alliance_leaderboard_container;
        this.loader = loader;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        activity.processServerResponse(jsonObject, true, null);
        // No status check is made here, so every successful reply is handed to
        // handleLeaderboardData along with the container it should fill.
        activity.handleLeaderboardData(alliance_leaderboard_container, jsonObject);
        // The loader is hidden once the request completes, on success or on failure.
        loader.setVisibility(View.GONE);
    }
    @Override
    public void failure(RetrofitError error) {
        // Failure leaves the container untouched and only shows a toast before the loader is
        // hidden.
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        loader.setVisibility(View.GONE);
    }
}
