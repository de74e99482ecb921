/*
 * Callback for fetching older chat messages. On success the response goes to the activity's
 * more-messages handler, and on failure a toast is shown. Both paths clear the loading flag and
 * stop the refresh spinner, and clearing the flag is what allows the next pull to fetch again.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$83$1 implements Callback<JsonObject> {

    TeamViewActivity$83$1(TeamViewActivity$83 myparent) {
        parent = myparent;
    }

    public void success(JsonObject res, Response response) {
        parent.activity.handleMoreMessagesResponse(res);
        parent.activity.loading_more_messages = false;
        parent.activity.refreshLayout.setRefreshing(false);
    }
    public void failure(RetrofitError error) {
        Toast.makeText(parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        parent.activity.loading_more_messages = false;
        parent.activity.refreshLayout.setRefreshing(false);
    }


    final TeamViewActivity$83 parent;
}
