package com.evrira;

import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$68
    implements Callback<v>
{
    final LeagueViewActivity activity;

    LeagueViewActivity$68(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void failure(RetrofitError retrofiterror)
    {
        activity.dismissLoadingDialog();
        // Toast duration 1 is LENGTH_LONG.
        Toast.makeText(activity, "Something went wrong, please try again later!", 1).show();
    }

    public void success(v result, Response response)
    {
        activity.processServerResponse(result, Boolean.valueOf(true), null);
        // The server message is toasted only on "SUCCESS", but the league is reopened whatever the
        // status.
        if (result.b("status").c().equals("SUCCESS"))
        {
            Toast.makeText(activity, result.b("message").c(), 1).show();
        }
        activity.gotoLeague(activity.league.id);
    }
}
