/*
 * Callback for the bank distribution submit made by $43. Every reply goes to
 * processServerResponse, and a SUCCESS status leads to gotoAlliance. On failure it calls
 * dismissLoadingDialog and shows a retry toast. It uses the activity's dialog helper methods
 * rather than the loading_dialog field.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$43$1 implements Callback<JsonObject> {
    final AllianceViewActivity$43 listener;

    AllianceViewActivity$43$1(AllianceViewActivity$43 listener) {
        this.listener = listener;
    }

    public void success(JsonObject moneyTransferResponse, Response response) {
        this.listener.activity.processServerResponse(moneyTransferResponse, Boolean.valueOf(true), null);
        if (moneyTransferResponse.get("status").getAsString().equals("SUCCESS")) {
            this.listener.activity.gotoAlliance();
        }
    }

    /**
     * The failure path closes the dialog opened by showLoadingDialog before the toast.
     */
    public void failure(RetrofitError retrofitError) {
        this.listener.activity.dismissLoadingDialog();
        Toast.makeText(this.listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
