/*
 * Handles the reply to a league message submission. Either outcome first makes
 * league_message_submit clickable again. Then success passes the reply and root view to
 * handleSubmitMessageResponse, while failure shows a toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$5 implements Callback<JsonObject> {
    final MatchViewActivity activity;
    final View rootView;

    MatchViewActivity$5( MatchViewActivity activity, View view ) {
        this.activity = activity;
        this.rootView = view;
    }

    @Override
    public void failure( RetrofitError error ) {
        // This runs in both branches, so the submit view accepts taps again after any reply, good
        // or bad.
        this.rootView.findViewById( R.id.league_message_submit ).setClickable( true );
        Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        this.rootView.findViewById( R.id.league_message_submit ).setClickable( true );
        this.activity.handleSubmitMessageResponse( jsonObject, this.rootView );
    }
}
