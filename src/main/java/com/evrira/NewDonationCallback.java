/*
 * Handles the reply to a new player donation made from the donation dialog.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class NewDonationCallback implements Callback<JsonObject> {
    NewDonationClickListener outer;
    NewDonationCallback(NewDonationClickListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.activity.processServerResponse(jsonObject, true, null);
        // On SUCCESS the pending request's row is hidden and the donation dialog is closed. Any
        // other status leaves both as they are.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            outer.player_donation_row.setVisibility(View.GONE);
            outer.activity.player_donation_dialog.dismiss();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        // Failure only shows a toast; the row and the dialog stay unchanged.
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
