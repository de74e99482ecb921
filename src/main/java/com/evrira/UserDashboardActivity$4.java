package com.evrira;

import android.view.View;

class UserDashboardActivity$4
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$4(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The view argument is unused; any click opens the own youth scout.
    this.activity.gotoOwnYouthScout();
  }
}
