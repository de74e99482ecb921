package com.evrira;

import android.content.DialogInterface;

class UserDashboardActivity$38
  implements DialogInterface.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$38(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Index 0 opens the F5 pool; every other value, including negative button constants, goes to
    // opponent selection.
    if (paramInt == 0)
      this.this$0.gotoF5Pool();
    else
      this.this$0.gotoPlayNowOpponentSelection("DASHBOARD_BUTTON");
  }
}
