package com.evrira;

import android.view.View;

class UserDashboardActivity$33
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$33(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Passes the fixed source label DASHBOARD_BUTTON to the invitation page.
    this.this$0.gotoInvitationPage("DASHBOARD_BUTTON");
  }
}
