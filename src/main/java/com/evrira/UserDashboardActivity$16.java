package com.evrira;

import android.view.View;

class UserDashboardActivity$16
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$16(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  /**
   * The clicked view is ignored; every click goes to gotoAlliance.
   */
  public void onClick(View paramView)
  {
    this.this$0.gotoAlliance();
  }
}
