package com.evrira;

import android.view.View;

class UserDashboardActivity$32
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$32(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The view argument is unused; every click opens the store dialog.
    this.activity.showStoreDialog();
  }
}
