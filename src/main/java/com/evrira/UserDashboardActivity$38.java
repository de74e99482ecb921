package com.evrira;

import android.content.DialogInterface;

class UserDashboardActivity$38
  implements DialogInterface.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$38(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Index 0 opens the F5 pool; every other value, including negative button constants, goes to
    // opponent selection.
    if (paramInt == 0)
      this.activity.gotoF5Pool();
    else
      this.activity.gotoPlayNowOpponentSelection("DASHBOARD_BUTTON");
  }
}
