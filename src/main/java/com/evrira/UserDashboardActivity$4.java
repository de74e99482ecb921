package com.evrira;

import android.view.View;

class UserDashboardActivity$4
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$4(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The view argument is unused; any click opens the own youth scout.
    this.this$0.gotoOwnYouthScout();
  }
}
