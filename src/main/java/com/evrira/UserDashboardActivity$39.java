package com.evrira;

import android.view.View;

class UserDashboardActivity$39
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$39(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Each click reruns checkAndShowPopups; the view argument is unused.
    this.this$0.checkAndShowPopups();
  }
}
