/*
 * Retrofit callback for a request whose only visible result is the server's message.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$66 implements Callback<JsonObject> {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$66(TeamTrainingActivity teamtrainingactivity) {
        activity = teamtrainingactivity;
    }

    public void success(JsonObject right, Response response) {
        // Called for every reply before the status is checked.
        activity.processServerResponse(right, Boolean.valueOf(true), null);
        if (right.get("status").getAsString().equals("SUCCESS")) {
            // The server's "message" text is toasted only on SUCCESS; other statuses show nothing
            // from this callback.
            Toast.makeText(activity.getApplicationContext(), right.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A network failure shows a fixed generic message instead.
     */
    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
