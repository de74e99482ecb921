/*
 * Retrofit callback that loads chat messages for a tab. The body first goes through
 * processServerResponse. When status is SUCCESS, the messages array is parsed with Gson into
 * activity.messages, has_more_messages is stored, and renderTalk redraws the captured tab layout.
 */
package com.evrira;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$18
    implements Callback<JsonObject>
{

    public void success(JsonObject body, Response response)
    {
        activity.processServerResponse(body, Boolean.valueOf(true), null);
        // Only a SUCCESS status leads to parsing; any other status is handled by
        // processServerResponse alone, and the tab is not redrawn.
        if(body.get("status").getAsString().equals("SUCCESS"))
        {
            activity.messages = (List)(new Gson()).fromJson(body.get("messages"), (new LeagueViewActivity$18$1(this)).getType());
            // The pull-to-refresh handler in LeagueViewActivity$25 reads this flag to decide
            // whether to fetch older messages.
            activity.has_more_messages = body.get("has_more_messages").getAsBoolean();
            activity.renderTalk(tab_view);
        }
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    LeagueViewActivity$18(LeagueViewActivity leagueviewactivity, RelativeLayout relativelayout)
    {
        super();
        activity = leagueviewactivity;
        tab_view = relativelayout;
    }

    final RelativeLayout tab_view;
    final LeagueViewActivity activity;
}
