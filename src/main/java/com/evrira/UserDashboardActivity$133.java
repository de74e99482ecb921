/*
 * Retrofit callback for a donation-request reply. Success hands the reply to
 * handleRequestAcceptRejectData with true. Failure shows a generic long toast and does nothing
 * else.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$133 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$133(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        // Passes the same true flag as the other accept and reject callback in this package.
        this.activity.handleRequestAcceptRejectData(jsonobject, true);
    }

    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
