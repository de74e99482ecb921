package com.evrira;

import android.view.View;

class UserDashboardActivity$37$1
  implements View.OnClickListener
{
  final UserDashboardActivity$37 this$1;

  UserDashboardActivity$37$1(UserDashboardActivity$37 paramOuter)
  {
    this.this$1 = paramOuter;
  }

  public void onClick(View paramView)
  {
    // Opens the popup for the ad instance captured when the listener was attached.
    this.this$1.this$0.showFbAdPop(this.this$1.val$fb_native_ad2);
  }
}
