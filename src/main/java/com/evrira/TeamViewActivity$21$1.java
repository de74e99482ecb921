/*
 * Retrofit callback for the create-bookmark call made by TeamViewActivity$21. Every reply passes
 * through processServerResponse, and a SUCCESS adds a toast of the server message. Whatever the
 * status, it then calls gotoTeam with the current team's id. A failure dismisses the loading
 * dialog and shows a generic toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$21$1 implements Callback<JsonObject> {

    final TeamViewActivity$21 parent;

    TeamViewActivity$21$1(TeamViewActivity$21 parent) {
        this.parent = parent;
    }

    @Override
    public void success(JsonObject result, Response response) {
        this.parent.activity.processServerResponse(result, true, null);
        if (result.get("status").getAsString().equals("SUCCESS")) {
            android.widget.Toast.makeText(this.parent.activity,result.get("message").getAsString(), android.widget.Toast.LENGTH_LONG).show();
        }
        this.parent.activity.gotoTeam(this.parent.activity.team.id);
    }

    @Override
    public void failure(RetrofitError error) {
        this.parent.activity.dismissLoadingDialog();
        android.widget.Toast.makeText(this.parent.activity, "Something went wrong, please try again later!", android.widget.Toast.LENGTH_LONG).show();
    }
}
