/*
 * Retrofit callback for the accept call started in TeamViewActivity$112. Every reply goes through
 * processServerResponse. Only on SUCCESS does it toast the server message, finish this activity
 * and open the user's own team. A failure dismisses the loading dialog itself and shows a generic
 * toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$112$1 implements Callback<JsonObject> {

    final TeamViewActivity$112 parent;

    TeamViewActivity$112$1(TeamViewActivity$112 parent) {
        this.parent = parent;
    }

    @Override
    public void success(JsonObject result,  Response response) {
        this.parent.activity.processServerResponse(result, true, null);

        if (result.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(this.parent.activity,result.get("message").getAsString(),Toast.LENGTH_LONG).show();
            this.parent.activity.finish();
            this.parent.activity.gotoOwnTeam();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        this.parent.activity.dismissLoadingDialog();
        Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
