/*
 * Retrofit callback with the same behaviour as LeagueViewActivity$14: success passes the JSON body
 * to handleLeagueFixturesResponse, failure shows a long toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$15
    implements Callback<JsonObject>
{

    public void success(JsonObject body, Response response)
    {
        // Both success paths share handleLeagueFixturesResponse, so a change to fixture handling
        // there affects this request and the one served by LeagueViewActivity$14.
        activity.handleLeagueFixturesResponse(body);
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    LeagueViewActivity$15(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
