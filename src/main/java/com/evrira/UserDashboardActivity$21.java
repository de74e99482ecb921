package com.evrira;

import android.view.View;

class UserDashboardActivity$21
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$21(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The loading dialog opens before the request; the nested callback dismisses it on failure or
    // on SUCCESS.
    this.this$0.showLoadingDialog("Submitting...");
    this.this$0.application.getApiService().collectInitialFreeCredits(new UserDashboardActivity$21$1(this));
  }
}
