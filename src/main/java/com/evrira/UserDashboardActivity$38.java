/*
 * Dialog click listener that sends item index 0 to gotoF5Pool. Every other value, negative button
 * codes included, goes to gotoPlayNowOpponentSelection tagged DASHBOARD_BUTTON.
 */
package com.evrira;

import android.content.DialogInterface;

class UserDashboardActivity$38
  implements DialogInterface.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$38(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
      this.activity.gotoF5Pool();
    else
      this.activity.gotoPlayNowOpponentSelection("DASHBOARD_BUTTON");
  }
}
