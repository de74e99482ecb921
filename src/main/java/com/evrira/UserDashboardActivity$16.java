package com.evrira;

import android.view.View;

class UserDashboardActivity$16
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$16(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  /**
   * The clicked view is ignored; every click goes to gotoAlliance.
   */
  public void onClick(View paramView)
  {
    this.activity.gotoAlliance();
  }
}
