/*
 * Handles the reply to the activity's set-order request in the same way as the other set-order
 * callback. Success passes the parsed JSON to handleData. Failure increments the shared failure
 * counter, then either sends the request again or gives up and flags a reload on resume.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class KickassMatchSetOrderActivity$2 implements Callback<JsonObject> {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$2(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonObject root, Response response) {
        this.activity.handleData(root);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.api_call_failure_count += 1;

        // The counter is shared with the other callback; from 0, failures one to three retry and
        // the fourth shows the connection message instead.
        if(activity.api_call_failure_count <= 3){
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            activity.callMatchNewSetOrder();
        } else {
            activity.reload_on_activity_resume = true;
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }


    }
}
