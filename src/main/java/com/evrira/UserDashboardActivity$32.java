package com.evrira;

import android.view.View;

class UserDashboardActivity$32
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$32(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The view argument is unused; every click opens the store dialog.
    this.this$0.showStoreDialog();
  }
}
