/*
 * Retrofit callback for the time machine creation request.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$72$1 implements Callback<JsonObject>
{
    final TeamTrainingActivity$72 outer;

    TeamTrainingActivity$72$1(TeamTrainingActivity$72 teamtrainingactivity72)
    {
        outer = teamtrainingactivity72;
    }

    public void success(JsonObject right, Response response)
    {
        // The reply is processed before the status is checked.
        outer.activity.processServerResponse(right, Boolean.valueOf(true), null);
        if(right.get("status").getAsString().equals("SUCCESS"))
        {
            Toast.makeText(outer.activity.getApplicationContext(), right.get("message").getAsString(), Toast.LENGTH_LONG).show();
            // On SUCCESS the message is toasted and the activity finishes.
            outer.activity.finish();
        }
        // Outside the status check, so own training is opened whatever the status.
        outer.activity.gotoOwnTraining();
    }

    public void failure(RetrofitError retrofiterror)
    {
        // On a network failure the submitting dialog is closed and a generic toast shown, with no
        // navigation.
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
