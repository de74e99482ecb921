/*
 * Retrofit callback for the free-credit collection request that UserDashboardActivity$21 starts. A
 * network failure shows a generic long toast and closes the loading dialog. On success the raw
 * JSON goes first to processServerResponse. Only a status of SUCCESS then hides the fill-credits
 * panel, opens the initial points rating dialog, refreshes the top-bar credits label and toasts
 * the server's message.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$21$1
  implements Callback<JsonObject>
{
  final UserDashboardActivity$21 parent;

  UserDashboardActivity$21$1(UserDashboardActivity$21 parent)
  {
    this.parent = parent;
  }

  public void failure(RetrofitError retrofitError)
  {
    Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    this.parent.activity.dismissLoadingDialog();
  }

  public void success(JsonObject json, Response response)
  {
    this.parent.activity.processServerResponse(json, Boolean.valueOf(true), null);
    // Any other status skips every UI step below, so nothing runs after processServerResponse.
    if (json.get("status").getAsString().equals("SUCCESS"))
    {
      this.parent.activity.dismissLoadingDialog();
      this.parent.activity.dashboard_newsfeed_tab.findViewById(R.id.fill_credits).setVisibility(View.GONE);
      this.parent.activity.renderRatingDialogOne(this.parent.activity.dashboard_newsfeed_tab, "INITIAL_POINTS_COLLECTION");
      ((TextView)this.parent.activity.findViewById(R.id.top_menu_credits_text)).setText("" + this.parent.activity.authUtil.current_user_data.credits);
      Toast.makeText(this.parent.activity.getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
    }
  }
}
