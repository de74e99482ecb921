package com.evrira;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$142 implements Callback<JsonObject> {

    final UserDashboardActivity this$0;

    UserDashboardActivity$142(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * The reply is ignored. Neither outcome changes state or shows anything.
     */
    public void success(JsonObject jsonobject, Response response) { }

    public void failure(RetrofitError retrofiterror) { }
}
