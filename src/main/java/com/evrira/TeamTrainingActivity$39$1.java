/*
 * Callback for the start-training request. A reply first goes through the activity's common
 * response processing, and only a SUCCESS status then logs an analytics event, shows the server's
 * message, closes this screen and opens the own-training view. A network failure shows a generic
 * toast and dismisses the loading dialog.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$39$1 implements Callback<JsonObject> {
    final /* synthetic */ TeamTrainingActivity$39 parent;

    TeamTrainingActivity$39$1(TeamTrainingActivity$39 parent) {
        this.parent = parent;
    }

    public void success(JsonObject response, Response response2) {
        this.parent.activity.processServerResponse(response, Boolean.valueOf(true), null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            try {
                JSONObject data = new JSONObject();
                // Concatenating with "" stores the match id as a string.
                data.put("match_id", this.parent.activity.trainable_match.match_id + "");
                // If building the event data throws a JSONException, the event is skipped, but the
                // toast and the screen change still happen.
                this.parent.activity.sendMixPanelEvent("Started Training", data);
            } catch (JSONException e) {
            }
            Toast.makeText(this.parent.activity.getApplicationContext(), response.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            this.parent.activity.finish();
            this.parent.activity.gotoOwnTraining();
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        this.parent.activity.dismissLoadingDialog();
    }
}
