/*
 * Retrofit callback for a league request: the JSON reply goes to processServerResponse with true
 * and null, a toast shows the server message on success, and the league is reloaded.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$68
    implements Callback<JsonObject>
{
    final LeagueViewActivity activity;

    LeagueViewActivity$68(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void failure(RetrofitError retrofiterror)
    {
        // On failure only the loading dialog is closed and a toast shown; the league is not
        // reloaded.
        activity.dismissLoadingDialog();
        Toast.makeText(activity, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    public void success(JsonObject result, Response response)
    {
        activity.processServerResponse(result, Boolean.valueOf(true), null);
        if (result.get("status").getAsString().equals("SUCCESS"))
        {
            Toast.makeText(activity, result.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
        // Reloads the league whatever the status was.
        activity.gotoLeague(activity.league.id);
    }
}
