/*
 * Receives the result of an alliance data request and passes the parsed JSON object straight to
 * the activity's handleData, or shows a long toast if the request fails.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceDataCallback implements Callback<JsonObject> {
    AllianceViewActivity activity;
    AllianceDataCallback(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        activity.handleData(jsonObject);
    }
    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
