package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$133 implements Callback<JsonObject> {

    final UserDashboardActivity this$0;

    UserDashboardActivity$133(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Passes true, the same as $134, so both replies are handled identically.
     */
    public void success(JsonObject jsonobject, Response response) {
        this.this$0.handleRequestAcceptRejectData(jsonobject, true);
    }

    /**
     * A failure only shows a long toast and leaves the row and the data untouched.
     */
    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
