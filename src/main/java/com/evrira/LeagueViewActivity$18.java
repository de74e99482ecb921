package com.evrira;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the chat messages for the talk tab.
 */
final class LeagueViewActivity$18
    implements Callback<v>
{

    public void success(v body, Response response)
    {
        // This runs for every response, before the status check. Nothing below it runs unless
        // status is SUCCESS.
        activity.processServerResponse(body, Boolean.valueOf(true), null);
        if(body.b("status").c().equals("SUCCESS"))
        {
            // Both fields are assigned before renderTalk, which must stay last.
            activity.messages = (List)(new j()).a(body.b("messages"), (new LeagueViewActivity$18$1(this)).getType());
            activity.has_more_messages = body.b("has_more_messages").g();
            activity.renderTalk(tab_view);
        }
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", 1).show();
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
