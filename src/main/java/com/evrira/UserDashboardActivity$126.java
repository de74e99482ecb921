/*
 * Retrofit callback for a server request whose reply always goes to processServerResponse first.
 * On a SUCCESS status it also shows the server's message as a long toast, finishes this activity
 * and opens the dashboard. A network failure shows only a generic toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$126 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$126(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        this.activity.processServerResponse(jsonobject, Boolean.valueOf(true), null);
        // Any status other than SUCCESS leaves the activity open, with processServerResponse as
        // the only handling.
        if (jsonobject.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(this.activity.getApplicationContext(), jsonobject.get("message").getAsString(), Toast.LENGTH_LONG).show();
            this.activity.finish();
            this.activity.gotoDashboard();
        }
    }

    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
