package com.evrira;

import android.view.View;

class UserDashboardActivity$2
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$2(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  /**
   * The view argument is unused; any click opens the own team screen.
   */
  public void onClick(View paramView)
  {
    this.this$0.gotoOwnTeam();
  }
}
