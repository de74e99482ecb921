/*
 * Handles the reply to a player donation request sent by DonationSubmitListener.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DonationRequestCallback implements Callback<JsonObject> {
    DonationSubmitListener outer;
    DonationRequestCallback(DonationSubmitListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.activity.processServerResponse(jsonObject, true, null);
        // On SUCCESS the donation dialog is dismissed before the activity finishes, and then
        // gotoOwnAlliance is called. On any other status the dialog stays open, though its submit
        // button stays hidden.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            outer.activity.player_donation_dialog.dismiss();
            outer.activity.finish();
            outer.activity.gotoOwnAlliance();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
