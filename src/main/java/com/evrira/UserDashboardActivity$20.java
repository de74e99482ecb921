package com.evrira;

import android.view.View;

class UserDashboardActivity$20
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$20(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  /**
   * The view argument is unused; any click opens the own team screen.
   */
  public void onClick(View paramView)
  {
    this.activity.gotoOwnTeam();
  }
}
