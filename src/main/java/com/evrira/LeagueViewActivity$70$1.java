/*
 * Retrofit callback for the join request started by the friend-league click listener; it reaches
 * the activity through that listener's activity field.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$70$1
    implements Callback<JsonObject>
{
    final LeagueViewActivity$70 listener;

    LeagueViewActivity$70$1(LeagueViewActivity$70 leagueviewactivity70)
    {
        listener = leagueviewactivity70;
    }

    public void failure(RetrofitError retrofiterror)
    {
        // Failure closes the loading dialog and toasts on the application context; success does
        // not close it here and passes the whole reply to handleFriendSelectionReponse.
        listener.activity.dismissLoadingDialog();
        Toast.makeText(listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    public void success(JsonObject result, Response response)
    {
        listener.activity.handleFriendSelectionReponse(result);
    }
}
