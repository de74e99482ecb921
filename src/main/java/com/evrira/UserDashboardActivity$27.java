package com.evrira;

import android.view.View;

class UserDashboardActivity$27
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$27(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Each click reruns checkAndShowPopups; the view argument is unused.
    this.this$0.checkAndShowPopups();
  }
}
