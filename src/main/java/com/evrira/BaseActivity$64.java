/*
 * Retrofit callback that discards both the response and any error; the stored activity reference
 * is never read either.
 */
package com.evrira;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$64 implements Callback<JsonObject> {
  final BaseActivity activity;

  BaseActivity$64(BaseActivity activity) {
    this.activity = activity;
  }

  public void success(JsonObject data, Response resp)  {

  }

  public void failure(RetrofitError error)  {
    
  }
}
