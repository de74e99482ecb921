package com.evrira;

import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TourAuctionViewActivity$3
  implements Callback<v>
{

  final TourAuctionViewActivity activity;

  public void failure(RetrofitError error)
  {
    // The loading dialog opened by submitBidOnPlayer is dismissed before the toast.
    activity.dismissLoadingDialog();
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", 1).show();
  }

  public void success(v json, Response response)
  {
    activity.processServerResponse(json, Boolean.valueOf(true), null);
    // On SUCCESS, the server message is toasted, this activity is finished, and a fresh auction
    // screen is opened in its place.
    if(json.b("status").c().equals("SUCCESS"))
    {
      Toast.makeText(activity.getApplicationContext(), json.b("message").c(), 1).show();
      activity.finish();
      activity.gotoTourAuctionActivity();
    }
  }

    TourAuctionViewActivity$3(final TourAuctionViewActivity activity) {
        this.activity = activity;
        return;
    }
}
