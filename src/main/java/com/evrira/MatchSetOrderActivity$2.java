/*
 * Same flow as MatchSetOrderActivity$1: success passes the JSON body to handleData, and failure
 * retries through callMatchNewSetOrder while under the limit.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchSetOrderActivity$2 implements Callback<JsonObject> {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$2(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject res, Response response) {
        this.activity.handleData(res);
    }

    public void failure(RetrofitError retrofitError) {
        // Shares api_call_failure_count with that callback, so both count toward one limit: the
        // first three failures retry, and the fourth only sets reload_on_activity_resume.
        this.activity.api_call_failure_count++;
        if (this.activity.api_call_failure_count <= 3) {
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            this.activity.callMatchNewSetOrder();
        } else {
            this.activity.reload_on_activity_resume = true;
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }
    }
}
