package com.evrira;

import android.view.View;

class UserDashboardActivity$37$1
  implements View.OnClickListener
{
  final UserDashboardActivity$37 parent;

  UserDashboardActivity$37$1(UserDashboardActivity$37 parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    // Opens the popup for the ad instance captured when the listener was attached.
    this.parent.activity.showFbAdPop(this.parent.fb_native_ad2);
  }
}
