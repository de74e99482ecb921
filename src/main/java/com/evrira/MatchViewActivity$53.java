/*
 * Handles the end-match request. Failure shows end_match_now again, hides its loader and toasts.
 * Success processes the reply through ApplicationHelper and may move on to the newspaper screen.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$53 implements Callback<JsonObject> {
    final MatchViewActivity activity;

    MatchViewActivity$53( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void failure( RetrofitError error ) {
        // Reverses the hidden-view, visible-loader state set by the end-match click, so the user
        // can tap again.
        this.activity.tab_live_view.findViewById( R.id.end_match_now ).setVisibility( View.VISIBLE );
        this.activity.tab_live_view.findViewById( R.id.end_match_loader_container )
                .setVisibility( View.GONE );
        Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        // The JSON is turned back into a string because this helper takes text, unlike
        // processServerResponse used by the other callbacks.
        ApplicationHelper.processOtherServerResponse( jsonObject.toString(), this.activity, true, null,
                this.activity.authUtil );
        // gotoNewspaper runs only when the status is SUCCESS, is_f5_match is true and the tutorial
        // step title is non-empty; any other mix leaves the screen as it is.
        if ( jsonObject.get( "status" ).getAsString().equals( "SUCCESS" ) && this.activity.is_f5_match ) {
            if ( !this.activity.getCurrentTutorialStepTitle().equals( "" ) ) {
                this.activity.gotoNewspaper();
            }
        }
    }
}
