/*
 * Retrofit callback with the same handling as its sibling: the reply is passed to
 * processServerResponse, the message toasted on status SUCCESS, then the league reopened.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$69
    implements Callback<JsonObject>
{
    final LeagueViewActivity activity;

    LeagueViewActivity$69(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void failure(RetrofitError retrofiterror)
    {
        // Failure path closes the loading dialog and shows a generic toast, without reopening the
        // league.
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
        // Runs for every successful reply, SUCCESS or not.
        activity.gotoLeague(activity.league.id);
    }
}
