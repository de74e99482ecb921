/*
 * Relays a Retrofit request for league data back to the activity: a parsed JSON body goes to
 * handleData, while a failure shows a long toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$1
    implements Callback<JsonObject>
{

    public void success(JsonObject body, Response response)
    {
        activity.handleData(body);
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        // After the toast, control moves on through gotoOwnLeague, so the failed request does not
        // leave this screen waiting for data.
        activity.gotoOwnLeague();
    }

    LeagueViewActivity$1(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
