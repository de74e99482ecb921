package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TourAuctionViewActivity$3
  implements Callback<JsonObject>
{

  final TourAuctionViewActivity activity;

  public void failure(RetrofitError error)
  {
    // The loading dialog opened by submitBidOnPlayer is dismissed before the toast.
    activity.dismissLoadingDialog();
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  public void success(JsonObject json, Response response)
  {
    activity.processServerResponse(json, Boolean.valueOf(true), null);
    // On SUCCESS, the server message is toasted, this activity is finished, and a fresh auction
    // screen is opened in its place.
    if(json.get("status").getAsString().equals("SUCCESS"))
    {
      Toast.makeText(activity.getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
      activity.finish();
      activity.gotoTourAuctionActivity();
    }
  }

    TourAuctionViewActivity$3(final TourAuctionViewActivity activity) {
        this.activity = activity;
        return;
    }
}
