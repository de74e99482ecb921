/*
 * Retrofit callback that lets the activity's processServerResponse see every reply first. Only
 * when the status is SUCCESS does it close this screen and open the user's own alliance view. A
 * network failure just shows a toast and leaves the screen open.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$30 implements Callback<JsonObject> {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$30(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject apiResponse, Response response) {
        this.activity.processServerResponse(apiResponse, Boolean.valueOf(true), null);
        if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
            this.activity.finish();
            this.activity.gotoOwnAlliance();
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
