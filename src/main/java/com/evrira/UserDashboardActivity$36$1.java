package com.evrira;

import android.view.View;

class UserDashboardActivity$36$1
  implements View.OnClickListener
{
  final UserDashboardActivity$36 parent;

  UserDashboardActivity$36$1(UserDashboardActivity$36 paramOuter)
  {
    this.parent = paramOuter;
  }

  public void onClick(View paramView)
  {
    // Opens the popup for the ad instance captured when the listener was attached.
    this.parent.activity.showFbAdPop(this.parent.fb_native_ad1);
  }
}
