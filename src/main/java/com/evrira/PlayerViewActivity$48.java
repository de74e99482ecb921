package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$48 implements Callback<JsonObject> {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$48(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    /**
     * Status and error handling are left entirely to handleBidResponse.
     */
    public void success(final JsonObject json, final Response response) {
        this.this$0.handleBidResponse(json);
    }
}
