/*
 * Retrofit callback that first hands every reply to processServerResponse. Only when the status is
 * SUCCESS does it then open the user's own team on PENDING_REQUESTS. A failure shows a generic
 * toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$100 implements Callback<JsonObject> {

    final TeamViewActivity activity;

    TeamViewActivity$100(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonObject result, Response response) {
        // Runs before the status check, so successful and unsuccessful replies both pass through
        // the shared handler.
        this.activity.processServerResponse(result, true, null);

        if (result.get("status").getAsString().equals("SUCCESS")) {
            this.activity.gotoOwnTeam("PENDING_REQUESTS");
        }

    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
