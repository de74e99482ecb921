package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.models.MatchOrder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class KickassMatchSetOrderActivity$9
  implements Callback<v>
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
    // Failures counted 1 to 3 retry with the same type; the fourth counted failure stops retrying.
    if (this.activity.api_call_failure_count <= 3)
    {
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, retrying...", 1).show();
      this.activity.callGetDefaultMatchOrderAttributes(this.selectedType);
      return;
    }
    // After giving up, the screen is flagged to reload when the activity resumes.
    this.activity.reload_on_activity_resume = true;
    Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", 1).show();
  }
  
  public void success(v result, Response response)
  {
    this.activity.match_order = new j().a(result.b("match_order"), MatchOrder.class);
    this.activity.default_order_type = result.b("default_order_type").c();
    // The lineup is initialized from the new order before rendering; the loading dialog closes
    // last.
    this.activity.initializeWithLineup();
    this.activity.renderSelectPlayersLayout();
    this.activity.dismissLoadingDialog();
  }
}
