/*
 * Click listener that opens a fixed subscription order web address through an ACTION_VIEW intent.
 * The offer and referral values are fixed in the query string.
 */
package com.evrira;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UserDashboardActivity$26
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$26(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://game.example/subscription/order?months=3&offer=1&referral=app_redirect")));
  }
}
