/*
 * Handles the reply to a join request and keeps the clicked view so it can update that view
 * afterwards.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class JoinRequestCallback implements Callback<JsonObject> {
    JoinRequestClickListener outer;
    View view;
    JoinRequestCallback(JoinRequestClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.activity.processServerResponse(jsonObject, true, null);
        // A message is toasted whatever the status, but only when the field exists and is not JSON
        // null.
        if (jsonObject.get("message") != null && !jsonObject.get("message").isJsonNull()) {
            Toast.makeText(outer.activity.getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
        // On SUCCESS the view, which must be a TextView for this cast, reads Request Sent and
        // stays unclickable. Otherwise it becomes clickable again so the user can retry.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            ((TextView) view).setText("Request Sent");
        } else {
            view.setClickable(true);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
