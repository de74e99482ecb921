/*
 * Handles a match action request. Failure hides the loading dialog and toasts. Success processes
 * the reply, shows the server's message on SUCCESS, and then calls gotoMatch for the current match
 * whatever the status.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$58 implements Callback<JsonObject> {
    final MatchViewActivity activity;

    MatchViewActivity$58( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void failure( RetrofitError error ) {
        this.activity.dismissLoadingDialog();
        String str = "Something went wrong, please try again later!";
        Toast.makeText( this.activity, str, Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        this.activity.processServerResponse( jsonObject, true, null );
        if ( jsonObject.get( "status" ).getAsString().equals( "SUCCESS" ) ) {
            Toast.makeText( this.activity, jsonObject.get( "message" ).getAsString(), Toast.LENGTH_LONG ).show();
        }
        // Runs for every status, so the current match is reopened even when the server does not
        // report SUCCESS.
        this.activity.gotoMatch( this.activity.match.id );
    }
}
