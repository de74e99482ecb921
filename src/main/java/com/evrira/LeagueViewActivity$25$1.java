/*
 * Callback for the older-messages request from LeagueViewActivity$25. On success the body and tab
 * go to handleMoreMessagesResponse. Either outcome clears loading_more_messages and stops the
 * refresh spinner.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$25$1
    implements Callback<JsonObject>
{

    final LeagueViewActivity$25 parent;

    public void success(JsonObject body, Response response)
    {
        parent.activity.handleMoreMessagesResponse(body, parent.tab_view);
        // Clearing this flag is what lets the next pull-to-refresh start another page request.
        parent.activity.loading_more_messages = false;
        parent.activity.refreshLayout.setRefreshing(false);
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        parent.activity.loading_more_messages = false;
        parent.activity.refreshLayout.setRefreshing(false);
    }

    LeagueViewActivity$25$1(LeagueViewActivity$25 listener)
    {
        super();
        parent = listener;
    }
}
