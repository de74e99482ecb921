/*
 * Retrofit callback for a league fixtures request: a successful JSON body is handed to
 * handleLeagueFixturesResponse, and a failure shows a long toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$14
    implements Callback<JsonObject>
{

    public void success(JsonObject body, Response response)
    {
        activity.handleLeagueFixturesResponse(body);
    }

    public void failure(RetrofitError error)
    {
        // The failure path changes no activity state; it only informs the user that the request
        // did not go through.
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    LeagueViewActivity$14(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
