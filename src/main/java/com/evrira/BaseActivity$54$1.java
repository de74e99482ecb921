/*
 * Callback for the onboarding registration request sent by BaseActivity$54. Every successful reply
 * is passed to processServerResponse. Only when the status is SUCCESS is the activity's regid
 * saved under initial_onboarding_regid in the private com.evrira preferences, where apply writes
 * it asynchronously. Failures are ignored.
 */
package com.evrira;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$54$1 implements Callback<JsonObject> {
  final BaseActivity$54 task;

  BaseActivity$54$1(BaseActivity$54 task) {
    this.task = task;
  }

  public void success(JsonObject data, Response resp)  {
    this.task.activity.processServerResponse(data, true, null);

    if (data.get("status").getAsString().equals("SUCCESS"))  {
      SharedPreferences sharedPref = this.task.activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPref.edit();

      editor.putString("initial_onboarding_regid", this.task.activity.regid).apply();
    }
  }

  public void failure(RetrofitError error)  {
    
  }
}
