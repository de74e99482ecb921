package com.evrira;

import retrofit.RetrofitError;

/**
 * A failed server request as ResponseHandler passes it on.
 */
public class FailureResponse {
    public RetrofitError error;

    public FailureResponse(RetrofitError error) {
        this.error = error;
    }
}
