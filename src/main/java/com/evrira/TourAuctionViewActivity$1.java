package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TourAuctionViewActivity$1
  implements Callback<JsonObject>
{

  final TourAuctionViewActivity activity;

  public void failure(RetrofitError error)
  {
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  /**
   * This runs only when the transport succeeds. The status check and rendering happen in
   * handleData; on failure the page is left without players.
   */
  public void success(JsonObject json, Response response)
  {
    activity.handleData(json);
  }

    TourAuctionViewActivity$1(final TourAuctionViewActivity activity) {
        this.activity = activity;
        return;
    }
}
