/*
 * Retrofit callback for the default match order request made for selectedType. On success it
 * parses match_order with Gson, stores default_order_type, re-initializes the lineup and
 * re-renders player selection before dismissing the loading dialog. On failure it counts the
 * failure and repeats the same request.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.MatchOrder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class KickassMatchSetOrderActivity$9
  implements Callback<JsonObject>
{
  final KickassMatchSetOrderActivity activity;
  final String selectedType;
  
  KickassMatchSetOrderActivity$9(KickassMatchSetOrderActivity activity, String selectedType)
  {
    this.activity = activity;
    this.selectedType = selectedType;
  }
  
  public void failure(RetrofitError error)
  {
    this.activity.dismissLoadingDialog();
    KickassMatchSetOrderActivity host = this.activity;
    host.api_call_failure_count = (1 + host.api_call_failure_count);
    // The count lives on the activity and grows before this check, so failures one to three retry
    // and the fourth sets reload_on_activity_resume instead; nothing here resets it.
    if (this.activity.api_call_failure_count <= 3)
    {
      Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
      this.activity.callGetDefaultMatchOrderAttributes(this.selectedType);
      return;
    }
    this.activity.reload_on_activity_resume = true;
    Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
  }
  
  public void success(JsonObject result, Response response)
  {
    this.activity.match_order = new Gson().fromJson(result.get("match_order"), MatchOrder.class);
    this.activity.default_order_type = result.get("default_order_type").getAsString();
    this.activity.initializeWithLineup();
    this.activity.renderSelectPlayersLayout();
    this.activity.dismissLoadingDialog();
  }
}
