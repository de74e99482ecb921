/*
 * Sends the JSON reply of a live-match request to handleLiveMatchInitialEvents, along with the
 * renderSlow flag captured when the callback was built.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$47 implements Callback<JsonObject> {
    final MatchViewActivity activity;
    /**
     * The reply arrives later on a callback, so the caller's flag is stored here and forwarded
     * unchanged on success.
     */
    final boolean renderSlow;

    MatchViewActivity$47( MatchViewActivity activity, boolean renderSlow ) {
        this.activity = activity;
        this.renderSlow = renderSlow;
    }

    @Override
    public void failure( RetrofitError retrofitError ) {
        // Failure only shows a long toast; nothing is retried.
        Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        this.activity.handleLiveMatchInitialEvents( jsonObject, this.renderSlow );
    }
}
