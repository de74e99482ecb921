/*
 * Retrofit callback that parses the zero-games reply into ZeroGamesRequestResponse and stores it
 * on the activity. When the reply's success flag is true, it sets is_zero_games_rendered, shows
 * the television box in the checklist tab, and loads landscapeUrl into the ad image with Picasso.
 */
package com.evrira;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.ZeroGamesRequestResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$25
  implements Callback<JsonObject>
{
  final UserDashboardActivity activity;

  UserDashboardActivity$25(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Failures are ignored, so the box keeps whatever visibility it already had.
   */
  public void failure(RetrofitError retrofitError)
  {
  }

  public void success(JsonObject json, Response response)
  {
    this.activity.zero_games_request_response = new Gson().fromJson(json, ZeroGamesRequestResponse.class);
    if (this.activity.zero_games_request_response.success)
    {
      this.activity.is_zero_games_rendered = true;
      this.activity.checklist_tab.findViewById(R.id.zero_games_television_box).setVisibility(View.VISIBLE);
      Picasso.with(this.activity.getApplicationContext()).load(this.activity.zero_games_request_response.landscapeUrl).into((ImageView)this.activity.checklist_tab.findViewById(R.id.zero_ads_image));
    }
  }
}
