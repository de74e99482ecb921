package com.evrira;

import android.app.Activity;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A server callback that hands the reply to onResponse and a failure, wrapped in a
 * FailureResponse, to onFailure.
 */
public abstract class ResponseHandler implements Callback<JsonObject> {
    protected Activity activity;

    public ResponseHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void onResponse(JsonObject response);

    public abstract void onFailure(FailureResponse failureResponse);

    @Override
    public void success(JsonObject response, Response raw_response) {
        onResponse(response);
    }

    @Override
    public void failure(RetrofitError error) {
        ErrorHandler.handle_error(error);
        onFailure(new FailureResponse(error));
    }
}
