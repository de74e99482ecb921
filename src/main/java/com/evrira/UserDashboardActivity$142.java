/*
 * Retrofit callback that ignores both outcomes: the reply and any error are discarded without any
 * change to the screen.
 */
package com.evrira;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$142 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$142(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) { }

    public void failure(RetrofitError retrofiterror) { }
}
