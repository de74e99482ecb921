/*
 * Retrofit callback for an unfollow-match request. On failure it shows a long error toast; on
 * success it removes the match row and passes the reply to processServerResponse.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$44$3$1 implements Callback<JsonObject> {
    final BaseActivity$44$3 parent;
    
    BaseActivity$44$3$1(final BaseActivity$44$3 parent) {
        this.parent = parent;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject result, final Response response) {
        // The row is removed on every successful reply, before the status is read, so it also
        // disappears when the status is not SUCCESS.
        this.parent.list.removeView(this.parent.matchView);
        this.parent.parent.activity.processServerResponse(result, true, null);
        // Only a SUCCESS status rebuilds the trackers, through addMatchTrackers(true).
        if (result.get("status").getAsString().equals("SUCCESS")) {
            this.parent.parent.activity.addMatchTrackers(true);
        }
    }
}
