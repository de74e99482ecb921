/*
 * Retrofit callback for a BaseActivity request whose only visible effect is a long toast when the
 * request fails.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$74 implements Callback<JsonObject> {
    final BaseActivity activity;

    BaseActivity$74(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonObject result, Response response) {

        if (result != null && result.get("status") != null
                && !result.get("status").isJsonNull()
                && result.get("status").toString().equals("SUCCESS")) {
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Unlike BaseActivity$68, this failure path does not dismiss the loading dialog.
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG).show();
    }
}
