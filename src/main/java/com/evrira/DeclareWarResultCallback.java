/*
 * Handles the reply to the confirmed war declaration. It reaches the activity through a
 * three-level outer chain: the confirm listener, then the first-step callback, then the click
 * listener.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeclareWarResultCallback implements Callback<JsonObject> {
    DeclareWarConfirmListener outer;
    DeclareWarResultCallback(DeclareWarConfirmListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.outer.outer.activity.processServerResponse(jsonObject, true, null);
        // Only a SUCCESS status shows the server message; other statuses get no toast from this
        // class after processServerResponse runs.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(outer.outer.outer.activity.getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.outer.outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.outer.outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
