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

class AllianceViewActivity$26 implements Callback<JsonObject> {
    final AllianceViewActivity activity;

    AllianceViewActivity$26(AllianceViewActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject moneyTransferResponse, Response response) {
        this.activity.loading_dialog.dismiss();
        this.activity.processServerResponse(moneyTransferResponse, Boolean.valueOf(true), null);
        // Precondition: the reply carries a string status field. Anything other than exactly
        // SUCCESS (case matters) keeps the user on this screen.
        if (moneyTransferResponse.get("status").getAsString().equals("SUCCESS")) {
            this.activity.finish();
            this.activity.gotoOwnAlliance();
        }
    }

    public void failure(RetrofitError retrofitError) {
        // Network or conversion failures also close the dialog before the generic retry toast, so
        // no spinner is left open.
        this.activity.loading_dialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
