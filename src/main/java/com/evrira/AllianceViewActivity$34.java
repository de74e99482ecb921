/*
 * Handles the reply to a request sent through the activity's API service. Any reply closes
 * loading_dialog and passes the JSON to processServerResponse. Only a status of SUCCESS then
 * finishes this screen and calls gotoOwnAlliance.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$34 implements Callback<JsonObject> {
    final AllianceViewActivity activity;

    AllianceViewActivity$34(AllianceViewActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject sendPointsResponse, Response response) {
        this.activity.loading_dialog.dismiss();
        this.activity.processServerResponse(sendPointsResponse, Boolean.valueOf(true), null);
        // Precondition: the reply carries a string status field. Any other value keeps the user on
        // this screen.
        if (sendPointsResponse.get("status").getAsString().equals("SUCCESS")) {
            this.activity.finish();
            this.activity.gotoOwnAlliance();
        }
    }

    /**
     * Failures close the dialog before the generic retry toast, so no spinner is left open.
     */
    public void failure(RetrofitError retrofitError) {
        this.activity.loading_dialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
