package com.evrira;

import android.view.View;

class UserDashboardActivity$48
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$48(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Passes the fixed source label DASHBOARD_BUTTON to the tour map.
    this.this$0.gotoTourMap("DASHBOARD_BUTTON");
  }
}
