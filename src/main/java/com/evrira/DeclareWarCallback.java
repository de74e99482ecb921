/*
 * Handles the reply to the first war-declaration request, the one DeclareWarClickListener sends
 * with -1. On a SUCCESS status it shows a dialog with the server message. Its Declare War! button
 * starts the confirming request through DeclareWarConfirmListener, while Later closes the dialog
 * without any further call.
 */
package com.evrira;

import android.app.AlertDialog;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeclareWarCallback implements Callback<JsonObject> {
    DeclareWarClickListener outer;
    DeclareWarCallback(DeclareWarClickListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.activity.processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
            builder.setTitle("Declare War");
            builder.setMessage(jsonObject.get("message").getAsString());
            // The listener keeps this callback so it can reach the activity through outer.outer.
            builder.setPositiveButton("Declare War!", new DeclareWarConfirmListener(DeclareWarCallback.this));
            builder.setNegativeButton("Later", null);
            builder.show();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
