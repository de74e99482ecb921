/*
 * Callback for sending a chat message that re-enables the send button on both success and failure,
 * undoing the disable made at submit time. On success the response is handed to the activity, and
 * on failure a generic toast is shown.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$84 implements Callback<JsonObject> {

    TeamViewActivity$84(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    public void success(JsonObject res, Response response) {
        activity.team_chat_tab.findViewById(R.id.league_message_submit).setClickable(true);
        activity.handleSubmitMessageResponse(res);
    }
    public void failure(RetrofitError error) {
        activity.team_chat_tab.findViewById(R.id.league_message_submit).setClickable(true);
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }


    final TeamViewActivity activity;
}
