package com.evrira;

import android.app.Activity;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A server callback that hands the reply to onResponse and a failure, wrapped in a
 * FailureResponse, to onFailure.
 */
public abstract class ResponseHandler implements Callback<v> {
    protected Activity activity;

    public ResponseHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void onResponse(v response);

    public abstract void onFailure(FailureResponse failureResponse);

    @Override
    public void success(v response, Response raw_response) {
        onResponse(response);
    }

    @Override
    public void failure(RetrofitError error) {
        ErrorHandler.handle_error(error);
        onFailure(new FailureResponse(error));
    }
}
