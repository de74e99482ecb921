/*
 * Background task that gets a Google Cloud Messaging registration id and reports it to the server.
 * It creates the activity's gcm instance if there is none yet, registers, and stores the id in
 * activity.regid. During onboarding it sends the onboarding registration, handled by
 * BaseActivity$54$1. Otherwise it sends the regular registration with an empty callback and
 * updates the stored registration id and app version through authUtil.
 */
package com.evrira;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evrira.helpers.ApplicationHelper;

import java.io.IOException;

class BaseActivity$54 extends AsyncTask 
{
  /**
   * Picks which server call follows registration; set once at construction.
   */
  boolean forInitialSteps = false;
  BaseActivity activity;

  BaseActivity$54(BaseActivity activity, boolean forInitialSteps)
  {
    super();
    this.activity = activity;
    this.forInitialSteps = forInitialSteps;
  }

  protected Object doInBackground(Object[] params)
  {
    String str = "";
    try
    {
      if (this.activity.gcm == null)
        this.activity.gcm = GoogleCloudMessaging.getInstance(this.activity.getApplicationContext());
      // register does network work, so it runs in doInBackground; an IOException here skips both
      // server calls below.
      this.activity.regid = this.activity.gcm.register("813964844470");

      if (this.forInitialSteps) {
          this.activity.application.getApiService().initialOnboardingRegisterInBackground(this.activity.regid, this.activity.deviceId, new BaseActivity$54$1(this));
      } else {
        this.activity.application.getApiService()
          .registerInBackground(this.activity.regid, this.activity.deviceId, "ANDROID", ApplicationHelper.getEmptyRetrofitCallback());
        this.activity.authUtil.updateRegistrationIdAndAppVersion(
        this.activity.regid, 
        this.activity.application.getAppVersion());
      }
    }
    catch (IOException e)
    {
      str = "Error :" + e.getMessage();
    }
    // Empty on success, or "Error :" followed by the exception message.
    return str;
  }
}
