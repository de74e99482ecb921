package com.evrira;

import android.view.View;

class UserDashboardActivity$27
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$27(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Each click reruns checkAndShowPopups; the view argument is unused.
    this.activity.checkAndShowPopups();
  }
}
