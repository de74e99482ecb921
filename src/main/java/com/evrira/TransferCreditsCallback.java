/*
 * Handles the reply to a credit transfer into the alliance. It reaches the dialog through
 * GiftCreditsSubmitListener and the activity through that listener's outer listener.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TransferCreditsCallback implements Callback<JsonObject> {
    GiftCreditsSubmitListener outer;
    TransferCreditsCallback(GiftCreditsSubmitListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.outer.activity.processServerResponse(jsonObject, true, null);
        // On SUCCESS the message is toasted, the transfer dialog is dismissed and gotoAlliance is
        // called. Other statuses leave the dialog open for another try.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(outer.outer.activity.getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
            outer.gift_credits_dialog.dismiss();
            outer.outer.activity.gotoAlliance();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
