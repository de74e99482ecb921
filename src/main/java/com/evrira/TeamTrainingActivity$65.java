/*
 * Retrofit callback for the training facilities upgrade request; the whole JSON reply goes to the
 * activity's handler unchanged.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$65 implements Callback<JsonObject> {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$65(TeamTrainingActivity teamtrainingactivity) {
        activity = teamtrainingactivity;
    }

    public void success(JsonObject right, Response response) {
        // Status checking is left to the handler; nothing is read here.
        activity.handleUpgradeTrainingFacilitiesResponse(right);
    }

    /**
     * Transport failures show a generic toast instead of reaching the handler.
     */
    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
