/*
 * Handles the server reply for the rating flow opened from the bottom menu. On either outcome the
 * loading dialog is dismissed first. On success the reply goes to processServerResponse. If the
 * status is SUCCESS, rating_dialog_data is parsed with Gson and passed to showRatingDialogOne with
 * the BOTTOM_MENU referral. A failure only shows a toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.RatingDialogData;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$47 implements Callback<JsonObject> {
  final BaseActivity activity;

  BaseActivity$47(BaseActivity activity) {
    this.activity = activity;
  }

  public void success(JsonObject data, Response response)  {
    this.activity.dismissLoadingDialog();

    this.activity.processServerResponse(data, true, null);
    if (data.get("status").getAsString().equals("SUCCESS"))  {
      RatingDialogData ratingDialogData = new Gson().fromJson(
        data.get("rating_dialog_data"),
        RatingDialogData.class
      );
      this.activity.dismissLoadingDialog();
      this.activity.showRatingDialogOne("BOTTOM_MENU", ratingDialogData);
    } 
  }

  public void failure(RetrofitError failure)  {
    this.activity.dismissLoadingDialog();
    Toast.makeText(this.activity.getApplicationContext(), 
        "Something went wrong please try again later!", 
        Toast.LENGTH_LONG).show();
  }
}
