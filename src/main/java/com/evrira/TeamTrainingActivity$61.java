/*
 * Retrofit callback that loads the players and training types for the advanced training tab, then
 * has the activity build its spinners. Both lists are stored on the activity before
 * renderAdvancedTrainingSpinners runs, so that method can read them.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$61 implements Callback<JsonObject> {

    final TeamTrainingActivity activity;

    TeamTrainingActivity$61(TeamTrainingActivity teamtrainingactivity) {
        activity = teamtrainingactivity;
    }

    /**
     * The response goes to processServerResponse first for every reply, even one whose status is
     * not SUCCESS.
     */
    public void success(JsonObject right, Response response) {
        activity.processServerResponse(right, Boolean.valueOf(true), null);
        if (right.get("status").getAsString().equals("SUCCESS")) {
            // Each call makes a new Gson instance and type token, so the result is a typed
            // List<Player>.
            activity.advanced_players = (List) (new Gson()).fromJson(right.get("players"), new TeamTrainingActivity$61$1(this).getType());
            activity.advanced_training_types = (List) (new Gson()).fromJson(right.get("training_types"), new TeamTrainingActivity$61$2(this).getType());
            // Runs only after both lists are assigned; on a non-SUCCESS status the lists and
            // spinners keep their old state.
            activity.renderAdvancedTrainingSpinners();
        }
    }

    /**
     * A network or parse failure shows a generic toast and leaves the activity state unchanged.
     */
    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
