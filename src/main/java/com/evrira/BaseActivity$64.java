package com.evrira;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$64 implements Callback<v> {
  final BaseActivity activity;

  BaseActivity$64(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Both handlers are empty, so the response and any error are discarded.
   */
  public void success(v data, Response resp)  {

  }

  public void failure(RetrofitError error)  {
    
  }
}
