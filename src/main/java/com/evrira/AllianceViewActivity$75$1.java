package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for submitting alliance attendance, built by AllianceViewActivity$75 with the
 * clicked view. On failure it closes the loading dialog and shows a generic toast. On success it
 * passes the JSON to processServerResponse and, only when the status is SUCCESS, shows the server
 * message and hides the clicked view.
 */
class AllianceViewActivity$75$1 implements Callback<com.google.gson.JsonObject> {
    final AllianceViewActivity$75 parent;
    final View view;
    
    AllianceViewActivity$75$1(final AllianceViewActivity$75 parent, final View view) {
        this.parent = parent;
        this.view = view;
    }
    
    public void failure(final RetrofitError retrofitError) {
        this.parent.activity.dismissLoadingDialog();
        Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void success(final JsonObject json, final Response response) {
        this.parent.activity.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // The message is read only on SUCCESS, and the code expects it to be there in that
            // case.
            Toast.makeText(this.parent.activity.getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
            // The attendance button is hidden, so it cannot be pressed again from this screen.
            this.view.setVisibility(View.GONE);
        }
    }
}
